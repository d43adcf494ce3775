// Stand-in for Tetra's ItemModule (not shipped): a module's key, render layer, models, attribute
// modifiers, effect levels and durability.
package se.mickelus.tetra.module;

import com.google.common.collect.Multimap;
import java.util.Map;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.data.ModuleModel;

/**
 * Every getter ignores the stack and returns fixed record data, where Tetra's modules read the
 * stack's variant.
 */
public record ItemModule(String key, int renderLayer, ModuleModel[] models, Multimap<Attribute, AttributeModifier> attributes,
                         Map<ItemEffect, Integer> effects, int durability) {
    public String getKey() {
        return key;
    }

    public int getRenderLayer() {
        return renderLayer;
    }

    public ModuleModel[] getModels(ItemStack stack) {
        return models;
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(ItemStack stack) {
        return attributes;
    }

    public int getEffectLevel(ItemStack stack, ItemEffect effect) {
        return effects.getOrDefault(effect, 0);
    }
}

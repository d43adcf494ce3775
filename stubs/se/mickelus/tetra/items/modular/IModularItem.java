// Stand-in for Tetra's IModularItem (not shipped): what the crossbow overrides, and defaults for what
// it calls, computed from getAllModules and the item's own caches.
package se.mickelus.tetra.items.modular;

import com.google.common.cache.Cache;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.GuiModuleOffsets;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.ItemProperties;
import se.mickelus.tetra.module.data.ModuleModel;
import se.mickelus.tetra.module.data.SynergyData;

public interface IModularItem {
    Item getItem();

    void clearCaches();

    String[] getMajorModuleKeys(ItemStack stack);

    String[] getMinorModuleKeys(ItemStack stack);

    String[] getRequiredModules(ItemStack stack);

    GuiModuleOffsets getMajorGuiOffsets(ItemStack stack);

    GuiModuleOffsets getMinorGuiOffsets(ItemStack stack);

    int getHoneBase(ItemStack stack);

    int getHoneIntegrityMultiplier(ItemStack stack);

    boolean canGainHoneProgress(ItemStack stack);

    Cache<String, Multimap<Attribute, AttributeModifier>> getAttributeModifierCache();

    Cache<String, EffectData> getEffectDataCache();

    Cache<String, ItemProperties> getPropertyCache();

    SynergyData[] getAllSynergyData(ItemStack stack);

    Collection<ItemModule> getAllModules(ItemStack stack);

    ImmutableList<ModuleModel> getModels(ItemStack stack, @Nullable LivingEntity entity);

    /** The keys of the stack's modules: stacks with the same modules share cached data. */
    default String getDataCacheKey(ItemStack stack) {
        return getAllModules(stack).stream().map(ItemModule::getKey).collect(Collectors.joining(","));
    }

    default String getModelCacheKey(ItemStack stack, @Nullable LivingEntity entity) {
        return getDataCacheKey(stack);
    }

    /** Broken once the damage reaches the durability that the modules give. */
    default boolean isBroken(ItemStack stack) {
        int durability = getAllModules(stack).stream().mapToInt(ItemModule::durability).sum();
        return durability > 0 && stack.m_41773_() >= durability;
    }

    default Multimap<Attribute, AttributeModifier> getAttributeModifiersCached(ItemStack stack) {
        return getAttributeModifierCache().asMap().computeIfAbsent(getDataCacheKey(stack), key -> {
            Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
            getAllModules(stack).forEach(module -> modifiers.putAll(module.getAttributeModifiers(stack)));
            return modifiers;
        });
    }

    default double getAttributeValue(ItemStack stack, Attribute attribute) {
        return getAttributeModifiersCached(stack).get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
    }

    default int getEffectLevel(ItemStack stack, ItemEffect effect) {
        return getAllModules(stack).stream().mapToInt(module -> module.getEffectLevel(stack, effect)).sum();
    }

    /** A line for each module. */
    default List<Component> getTooltip(ItemStack stack, @Nullable Level world, TooltipFlag flag) {
        return getAllModules(stack).stream().map(module -> (Component) Component.m_237115_("tetra.module." + module.getKey() + ".name")).toList();
    }

    /** The module keys, in module order. */
    default String getItemName(ItemStack stack) {
        // This stub names the item by its raw module keys joined with spaces, where Tetra builds a
        // readable name from its modules' names.
        return getAllModules(stack).stream().map(ItemModule::getKey).collect(Collectors.joining(" "));
    }
}

// Stand-in for Ars Nouveau's SpellCrossbow (not shipped): a crossbow that keeps a spell with each stack.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.spell.ISpellCaster;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SpellCrossbow extends CrossbowItem {
    private final Map<ItemStack, ISpellCaster> casters = new WeakHashMap<>();

    public SpellCrossbow(Properties properties) {
        super(properties);
    }

    /** The caster kept with this stack; its spell is empty until one is set. */
    public ISpellCaster getSpellCaster(ItemStack stack) {
        return casters.computeIfAbsent(stack, s -> new ISpellCaster() {
            private Spell spell = new Spell();

            @Override
            public Spell getSpell() {
                return spell;
            }

            @Override
            public void setSpell(Spell spell) {
                this.spell = spell;
            }
        });
    }

    public boolean hasChargedProjectile(ItemStack crossbow, Item item) {
        CompoundTag tag = crossbow.m_41783_();
        return tag != null && tag.m_128437_("ChargedProjectiles", 10).stream()
                .anyMatch(entry -> ItemStack.m_41712_((CompoundTag) entry).m_41720_() == item);
    }
}

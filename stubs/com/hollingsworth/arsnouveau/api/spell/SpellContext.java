// Stand-in for Ars Nouveau's SpellContext (not shipped): the spell and who casts it.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.LivingCaster;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpellContext {
    final Spell spell;
    final LivingEntity caster;

    public SpellContext(Level level, Spell spell, LivingEntity caster, LivingCaster wrappedCaster, ItemStack casterTool) {
        this.spell = spell;
        this.caster = caster;
    }
}

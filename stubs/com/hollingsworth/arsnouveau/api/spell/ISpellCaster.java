// Stand-in for Ars Nouveau's ISpellCaster (not shipped): the spell kept with a stack, its colour and sound.
package com.hollingsworth.arsnouveau.api.spell;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface ISpellCaster {
    SoundEvent CAST_SOUND = new SoundEvent("ars_nouveau.cast");

    Spell getSpell();

    void setSpell(Spell spell);

    default Spell modifySpellBeforeCasting(Level level, @Nullable Entity caster, @Nullable InteractionHand hand, Spell spell) {
        return spell;
    }

    /** Packed RGB of the spell's particles. */
    default int getColor() {
        return 0xFF00FF;
    }

    default SoundEvent getCurrentSound() {
        return CAST_SOUND;
    }

    default void playSound(BlockPos pos, Level level, @Nullable Entity caster, SoundEvent sound, SoundSource source) {
        level.m_6263_(null, pos.x(), pos.y(), pos.z(), sound, source, 1.0F, 1.0F);
    }
}

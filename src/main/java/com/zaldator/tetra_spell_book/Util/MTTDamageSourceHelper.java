/*
 * Static helpers that classify a damage source: one returns the causing entity only when it is
 * living, the other tests whether the damage counts as a melee hit.
 */
package com.zaldator.tetra_spell_book.Util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class MTTDamageSourceHelper {
    @Nullable
    public static LivingEntity getAttacker(DamageSource source) {
        // Any cause that is not a LivingEntity, including null, yields null, so callers must
        // null-check the result.
        Entity causingEntity = source.m_7639_();
        if (causingEntity instanceof LivingEntity) {
            return (LivingEntity)causingEntity;
        } else {
            return null;
        }
    }

    // Non-indirect damage of one of the direct attack damage types
    public static boolean isMeleeAttack(DamageSource source) {
        // This gate runs before the type checks, so a source it matches returns false whatever its
        // type.
        if (source.m_269014_()) {
            return false;
        } else {
            return source.m_276093_(DamageTypes.f_268566_) || source.m_276093_(DamageTypes.f_268464_) || source.m_276093_(DamageTypes.f_268511_);
        }
    }
}

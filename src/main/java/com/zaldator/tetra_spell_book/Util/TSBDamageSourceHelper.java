/*
 * Static helpers that read a DamageSource: one returns the causing entity when it is a living
 * entity, and the other decides whether the hit counts as melee.
 */
package com.zaldator.tetra_spell_book.Util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class TSBDamageSourceHelper {
    /**
     * 获取造成伤害的攻击者实体。
     *
     * @param damageSource 伤害来源
     * @return 攻击者实体，如果不存在或不是生物则返回null
     */
    @Nullable
    public static LivingEntity getAttacker(DamageSource damageSource) {
        Entity causingEntity = damageSource.m_7639_();
        // instanceof is false for null, so a source with no causing entity also returns null.
        if (causingEntity instanceof LivingEntity) {
            return (LivingEntity) causingEntity;
        }
        return null;
    }

    /**
     * 判断给定的 DamageSource 是否代表一种近战攻击。
     * 该方法通过检查 DamageSource 是否属于特定的近战攻击类型来判断。
     * 如果攻击是间接攻击，则不被视为近战攻击。
     *
     * @param damageSource 伤害来源
     * @return 如果 DamageSource 是近战攻击，则返回 true；否则返回 false。
     */
    public static boolean isMeleeAttack(DamageSource damageSource) {
        // 如果是间接攻击，则不被视为近战攻击
        if (damageSource.m_269014_()) {
            // Because this check runs first, a source of one of the three types below still
            // returns false when it reports itself as indirect.
            return false;
        }
        // 检查是否是近战攻击类型
        return damageSource.m_276093_(DamageTypes.f_268566_) ||
                damageSource.m_276093_(DamageTypes.f_268464_) ||
                damageSource.m_276093_(DamageTypes.f_268511_);
    }

}

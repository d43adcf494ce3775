// Stand-in for Ars Nouveau's LivingCaster (not shipped): wraps the casting entity.
package com.hollingsworth.arsnouveau.api.spell.wrapped_caster;

import net.minecraft.world.entity.LivingEntity;

public class LivingCaster {
    public final LivingEntity livingEntity;

    private LivingCaster(LivingEntity livingEntity) {
        this.livingEntity = livingEntity;
    }

    public static LivingCaster from(LivingEntity livingEntity) {
        return new LivingCaster(livingEntity);
    }
}

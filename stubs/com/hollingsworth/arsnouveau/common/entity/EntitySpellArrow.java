// Stand-in for Ars Nouveau's EntitySpellArrow (not shipped): an arrow that carries a spell.
package com.hollingsworth.arsnouveau.common.entity;

import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class EntitySpellArrow extends Arrow {
    public SpellResolver spellResolver;
    public int pierceLeft;
    public int color;

    public EntitySpellArrow(Level level, LivingEntity shooter) {
        super(level, shooter);
    }

    public void setColors(int color) {
        this.color = color;
    }
}

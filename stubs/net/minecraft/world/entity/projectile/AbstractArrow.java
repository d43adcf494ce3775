// Stand-in for Minecraft's AbstractArrow (not shipped): keeps what is set on it; base damage 2.0.
package net.minecraft.world.entity.projectile;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    public boolean shotFromCrossbow;
    public boolean critArrow;
    public byte pierceLevel;
    public SoundEvent soundEvent;
    public float velocity;
    public float inaccuracy;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void m_36793_(boolean shotFromCrossbow) {
        this.shotFromCrossbow = shotFromCrossbow;
    }

    public void m_36740_(SoundEvent soundEvent) {
        this.soundEvent = soundEvent;
    }

    public void m_36767_(byte pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    /** Points the arrow along the given rotation and keeps its speed and inaccuracy. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        // Only the rotation, speed and inaccuracy are kept here, whereas Minecraft turns them into
        // motion with random spread and adds the shooter's movement.
        m_146926_(xRot);
        m_146922_(yRot);
        this.velocity = velocity;
        this.inaccuracy = inaccuracy;
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void m_36762_(boolean critArrow) {
        this.critArrow = critArrow;
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}

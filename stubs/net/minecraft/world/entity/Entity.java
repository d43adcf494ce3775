// Stand-in for Minecraft's Entity (not shipped): position and rotation.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    public float f_19860_;
    public float f_19859_;
    private float xRot;
    private float yRot;
    protected double x;
    protected double y;
    protected double z;

    protected Entity(EntityType<?> type, Level level) {
    }

    public float m_146909_() {
        return xRot;
    }

    /**
     * Any value is stored here, whereas Minecraft discards a non-finite rotation and keeps the old
     * one.
     */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public BlockPos m_20097_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z));
    }
}

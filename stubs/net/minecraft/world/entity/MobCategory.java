// Stand-in for Minecraft's MobCategory (not shipped).
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}

// Stand-in for Minecraft's DamageType (not shipped).
package net.minecraft.world.damagesource;

public class DamageType {
}

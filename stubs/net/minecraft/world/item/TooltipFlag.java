// Stand-in for Minecraft's TooltipFlag (not shipped).
package net.minecraft.world.item;

public interface TooltipFlag {
}

// Stand-in for Minecraft's Enchantment (not shipped).
package net.minecraft.world.item.enchantment;

public record Enchantment(String id) {
}

// Stand-in for Minecraft's Attribute (not shipped).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId) {
}

// Stand-in for Minecraft's InteractionResult (not shipped).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS
}

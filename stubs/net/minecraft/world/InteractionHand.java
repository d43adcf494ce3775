// Stand-in for Minecraft's InteractionHand (not shipped).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}

// Stand-in for Minecraft's SoundSource (not shipped).
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, PLAYERS
}

// Stand-in for Minecraft's SoundEvent (not shipped).
package net.minecraft.sounds;

public record SoundEvent(String id) {
}

// Stand-in for Minecraft's ResourceKey (not shipped): a typed id of a registry or a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public static <T> ResourceKey<T> of(String id) {
        return new ResourceKey<>(new ResourceLocation(id));
    }
}

// Stand-in for Minecraft's Registry (not shipped): values by id, in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /**
     * A repeated id replaces the old value here, whereas Minecraft's registry throws on a
     * duplicate key.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        entries.put(id, value);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public T m_7745_(ResourceLocation id) {
        return entries.get(id);
    }

    public Set<ResourceLocation> m_6566_() {
        return entries.keySet();
    }
}

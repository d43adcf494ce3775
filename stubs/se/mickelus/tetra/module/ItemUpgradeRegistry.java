// Stand-in for Tetra's ItemUpgradeRegistry (not shipped): modules by key, filled by the loader or a test.
package se.mickelus.tetra.module;

import java.util.HashMap;
import java.util.Map;

public class ItemUpgradeRegistry {
    public static final ItemUpgradeRegistry instance = new ItemUpgradeRegistry();
    private final Map<String, ItemModule> modules = new HashMap<>();

    public void registerModule(ItemModule module) {
        modules.put(module.getKey(), module);
    }

    public ItemModule getModule(String key) {
        return modules.get(key);
    }
}

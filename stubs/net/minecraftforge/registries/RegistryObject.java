// Stand-in for Forge's RegistryObject (not shipped): a handle filled when its registry fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    final String id;
    Object value;

    RegistryObject(String id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry Object not present: " + id);
        }
        return (T) value;
    }

    public boolean isPresent() {
        return value != null;
    }
}

// Stand-in for Minecraft's Tag (not shipped): a tag that copies itself deeply.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();

    /** The NBT type id of a stored value: 1 byte, 8 string, 9 list, 10 compound. */
    static int typeOf(Object value) {
        return value instanceof Byte ? 1 : value instanceof String ? 8 : value instanceof ListTag ? 9 : value instanceof CompoundTag ? 10 : 0;
    }
}

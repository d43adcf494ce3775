// Stand-in for Minecraft's CompoundTag (not shipped): named bytes, strings, lists and compounds.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public byte m_128445_(String key) {
        return values.get(key) instanceof Byte b ? b : 0;
    }

    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    /**
     * Minecraft treats type 99 as any number, but here it matches nothing: only byte, string, list
     * and compound ids can match.
     */
    public boolean m_128425_(String key, int type) {
        return Tag.typeOf(values.get(key)) == type;
    }

    /** The list under key when its elements are of the given type (or it is empty), else a new list. */
    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || Tag.typeOf(l.get(0)) == elementType) ? l : new ListTag();
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * Returns nothing here, whereas Minecraft's put returns the tag it replaced.
     */
    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }
}

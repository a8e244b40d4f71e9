// Stand-in for the host's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public boolean contains(String key) { return values.containsKey(key); }
    public void remove(String key) { values.remove(key); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putIntArray(String key, int[] value) { values.put(key, value.clone()); }
    public long getLong(String key) { return values.get(key) instanceof Long value ? value : 0L; }
    /**
     * Reads only putInt values; the host converts any numeric tag, so a stored long gives its int
     * there but 0 here.
     */
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }
    public int[] getIntArray(String key) { return values.get(key) instanceof int[] value ? value.clone() : new int[0]; }
}

// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public boolean contains(String key) { return containsKey(key); }
    public int getInt(String key) { return (int) getOrDefault(key, 0); }
    public void putInt(String key, int value) { put(key, value); }
    public int[] getIntArray(String key) { return (int[]) getOrDefault(key, new int[0]); }
    public void putIntArray(String key, int[] value) { put(key, value); }
    public CompoundTag getCompound(String key) { return (CompoundTag) getOrDefault(key, new CompoundTag()); }
    /**
     * Shallow: nested tags stay shared, unlike Minecraft's copy, which copies each nested tag.
     */
    public CompoundTag copy() { return (CompoundTag) clone(); }
}

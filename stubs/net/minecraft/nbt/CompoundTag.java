// Stand-in of the host: Minecraft's CompoundTag, with only the members this project calls.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte m_7060_() { return f_178203_; }
    public void m_128379_(String k, boolean v) { tags.put(k, new ByteTag((byte) (v ? 1 : 0))); }
    public void m_128356_(String k, long v) { tags.put(k, new LongTag(v)); }
    public void m_128359_(String k, String v) { tags.put(k, new StringTag(v)); }
    public void m_128405_(String k, int v) { tags.put(k, new IntTag(v)); }
    public void m_128347_(String k, double v) { tags.put(k, new DoubleTag(v)); }
    /**
     * Minecraft throws IllegalArgumentException when the tag is null, but this stub stores it.
     */
    public Tag m_128365_(String k, Tag t) { return tags.put(k, t); }
    public boolean m_128441_(String k) { return tags.containsKey(k); }

    private Number num(String k) { return tags.get(k) instanceof NumTag n ? n.num() : 0; }
    public boolean m_128471_(String k) { return num(k).byteValue() != 0; }
    public long m_128454_(String k) { return num(k).longValue(); }
    public int m_128451_(String k) { return num(k).intValue(); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public String m_128461_(String k) { return tags.get(k) instanceof StringTag s ? s.v() : ""; }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String k, int type) {
        return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag();
    }

}

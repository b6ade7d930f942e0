// Stand-in of the host: Minecraft's ListTag, with only the members this project calls.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }
    public byte m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }
    public CompoundTag m_128728_(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    /**
     * Only this add checks types, while Minecraft's set and insert check too.
     */
    @Override public boolean add(Tag t) {
        if (!isEmpty() && t.m_7060_() != m_7264_()) throw new UnsupportedOperationException("mixed types");
        return super.add(t);
    }
}

// Stand-in of the host: Minecraft's LongTag (type 4).
package net.minecraft.nbt;

public record LongTag(long v) implements NumTag {
    public byte m_7060_() { return 4; }
    public Number num() { return v; }
}

// Stand-in of the host: Minecraft's DoubleTag (type 6).
package net.minecraft.nbt;

public record DoubleTag(double v) implements NumTag {
    public byte m_7060_() { return 6; }
    public Number num() { return v; }
}

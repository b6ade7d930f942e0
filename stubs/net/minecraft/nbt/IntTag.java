// Stand-in of the host: Minecraft's IntTag (type 3).
package net.minecraft.nbt;

public record IntTag(int v) implements NumTag {
    public byte m_7060_() { return 3; }
    public Number num() { return v; }
}

// Stand-in of the host: Minecraft's ByteTag (type 1).
package net.minecraft.nbt;

public record ByteTag(byte v) implements NumTag {
    public byte m_7060_() { return 1; }
    public Number num() { return v; }
}

// Stand-in of the host: Minecraft's StringTag (type 8).
package net.minecraft.nbt;

public record StringTag(String v) implements Tag {
    public byte m_7060_() { return 8; }
}

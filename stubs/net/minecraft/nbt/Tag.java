// Stand-in of the host: Minecraft's Tag, with only the members this project calls.
package net.minecraft.nbt;

public interface Tag {
    int f_178203_ = 10;

    byte m_7060_();
}

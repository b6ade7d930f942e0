// Stand-in helper (not in Minecraft): the numeric tags, read through one accessor.
package net.minecraft.nbt;

interface NumTag extends Tag {
    Number num();
}

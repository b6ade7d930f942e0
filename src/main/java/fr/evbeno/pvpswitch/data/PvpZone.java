/*
 * A named axis-aligned box in one dimension, tagged SAFE or ARENA, that can say whether a block
 * position lies inside it and can be saved to and rebuilt from an NBT compound. The constructor
 * sorts the two corners into min and max, so contains, save and describe all work on sorted
 * bounds. load passes the saved min and max back through that same constructor, where sorting
 * leaves them as they are.
 */
package fr.evbeno.pvpswitch.data;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/**
 * Zone nommée (boîte alignée sur les axes) dans une dimension : SAFE bloque le PvP, ARENA le force.
 */
public class PvpZone {

    public enum Type { SAFE, ARENA }

    private final String name;
    private final String dimension;
    private final Type type;
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * The corners may come in any order, as typed; they are stored as min and max, both inclusive.
     */
    public PvpZone(String name, String dimension, Type type, int x1, int y1, int z1, int x2, int y2, int z2) {
        this.name = name;
        this.dimension = dimension;
        this.type = type;
        // Sorting here lets contains use plain inclusive comparisons. For example, corners (10,
        // 70, 10) and (0, 60, 0) become min (0, 60, 0) and max (10, 70, 10), and a one-block zone
        // has equal min and max.
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public String getName() { return name; }

    public Type getType() { return type; }

    public boolean contains(String dim, BlockPos pos) {
        // The dimension string must match exactly. The position is inside only when each of its
        // three coordinates lies within the inclusive range on that axis.
        return dimension.equals(dim)
                && pos.m_123341_() >= minX && pos.m_123341_() <= maxX
                && pos.m_123342_() >= minY && pos.m_123342_() <= maxY
                && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("name", name);
        tag.m_128359_("dimension", dimension);
        tag.m_128359_("type", type.name());
        tag.m_128405_("minX", minX);
        tag.m_128405_("minY", minY);
        tag.m_128405_("minZ", minZ);
        tag.m_128405_("maxX", maxX);
        tag.m_128405_("maxY", maxY);
        tag.m_128405_("maxZ", maxZ);
        return tag;
    }

    public static PvpZone load(CompoundTag tag) {
        // Type.valueOf throws IllegalArgumentException when the stored type text is not exactly
        // SAFE or ARENA.
        return new PvpZone(tag.m_128461_("name"), tag.m_128461_("dimension"), Type.valueOf(tag.m_128461_("type")),
                tag.m_128451_("minX"), tag.m_128451_("minY"), tag.m_128451_("minZ"),
                tag.m_128451_("maxX"), tag.m_128451_("maxY"), tag.m_128451_("maxZ"));
    }

    /** Une ligne : nom, type, dimension et coins. */
    public String describe() {
        return name + " [" + type + "] " + dimension
                + " (" + minX + ", " + minY + ", " + minZ + ") -> (" + maxX + ", " + maxY + ", " + maxZ + ")";
    }
}

package fr.evbeno.pvpswitch.data;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Collection des zones PvP / sans-PvP du serveur, persistée dans le SavedData.
 */
public class PvpZones extends SavedData {

    private static final String NAME = "pvpswitch_zones";

    private final List<PvpZone> zones = new ArrayList<>();

    /**
     * Returns a copy, so callers cannot change the list without going through add or remove.
     */
    public List<PvpZone> all() {
        return new ArrayList<>(zones);
    }

    @Nullable
    public PvpZone byName(String name) {
        for (PvpZone z : zones) {
            if (z.getName().equalsIgnoreCase(name)) return z;
        }
        return null;
    }

    public boolean add(PvpZone zone) {
        // Refuses a duplicate name, checked ignoring case; nothing is changed and false is
        // returned.
        if (byName(zone.getName()) != null) return false;
        zones.add(zone);
        m_77762_();
        return true;
    }

    public boolean remove(String name) {
        // Removes every zone whose name matches ignoring case, and marks dirty only when something
        // was removed.
        boolean removed = zones.removeIf(z -> z.getName().equalsIgnoreCase(name));
        if (removed) m_77762_();
        return removed;
    }

    public boolean isEmpty() {
        return zones.isEmpty();
    }

    /**
     * Retourne le type de zone à une position donnée, ou {@code null} si
     * aucune zone ne s'y applique.
     *
     * <p>Règles de priorité :</p>
     * <ul>
     *   <li>Si une zone SAFE contient la position → SAFE (priorité absolue)</li>
     *   <li>Sinon, si une autre zone contient la position → ARENA</li>
     *   <li>Sinon → null (comportement global)</li>
     * </ul>
     */
    @Nullable
    public PvpZone.Type typeAt(Level level, BlockPos pos) {
        // Returns null early so an empty list skips building the dimension id.
        if (zones.isEmpty()) return null;
        // The dimension id string, such as "minecraft:overworld", is what each zone matches
        // against.
        String dim = level.m_46472_().m_135782_().toString();
        PvpZone.Type result = null;
        for (PvpZone z : zones) {
            if (z.contains(dim, pos)) {
                // SAFE returns immediately, so zone order never changes the result once a SAFE
                // zone matches.
                if (z.getType() == PvpZone.Type.SAFE) return PvpZone.Type.SAFE;
                result = PvpZone.Type.ARENA;
            }
        }
        return result;
    }

    // -- Persistance --

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (PvpZone z : zones) {
            list.add(z.save());
        }
        tag.m_128365_("zones", list);
        return tag;
    }

    public static PvpZones load(CompoundTag tag) {
        PvpZones data = new PvpZones();
        // Reads only compound entries; a missing key gives an empty list.
        ListTag list = tag.m_128437_("zones", Tag.f_178203_);
        for (int i = 0; i < list.size(); i++) {
            data.zones.add(PvpZone.load(list.m_128728_(i)));
        }
        return data;
    }

    /** Accesseur statique depuis le serveur. */
    public static PvpZones get(MinecraftServer server) {
        // Same overworld storage as the settings, so the zones are shared across dimensions.
        DimensionDataStorage storage = server.m_129783_().m_8895_();
        return storage.m_164861_(PvpZones::load, PvpZones::new, NAME);
    }
}

package fr.evbeno.pvpswitch.capability;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Fournisseur de la capability attaché à chaque joueur : une PvpData, sérialisée en NBT.
 */
public class PvpProvider implements ICapabilitySerializable<CompoundTag> {

    /**
     * One PvpData per provider. Every handle wraps this same object, so a handle made after
     * invalidate() still sees the stored state.
     */
    private final PvpData data = new PvpData();
    private LazyOptional<PvpData> handle = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap != PvpCapabilities.PVP) return LazyOptional.empty();
        // After invalidate(), the entity only asks again once its caps are revived (PlayerEvent.Clone), so the
        // same data gets a new handle.
        if (!handle.isPresent()) handle = LazyOptional.of(() -> data);
        return handle.cast();
    }

    /**
     * Only the current handle is invalidated. The data is kept, and getCapability hands out a
     * fresh handle around it.
     */
    public void invalidate() {
        handle.invalidate();
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.save();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        data.load(tag);
    }
}

/*
 * Holds the PVP capability handle and a lookup that returns a player's PvpData, or null when the
 * player is null or carries no such capability.
 */
package fr.evbeno.pvpswitch.capability;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * Référence statique à la capability (utilisée par les events).
 */
public final class PvpCapabilities {

    /**
     * CapabilityManager.get identifies the capability by the anonymous token's generic type, so
     * this handle matches the PvpData registration.
     */
    public static final Capability<PvpData> PVP = CapabilityManager.get(new CapabilityToken<PvpData>() {});

    private PvpCapabilities() {}

    @Nullable
    public static PvpData get(Player player) {
        if (player == null) return null;
        return player.getCapability(PVP).resolve().orElse(null);
    }
}

/*
 * Registers the PvpData type with Forge's capability system on the mod event bus, so that
 * PvpCapabilities.PVP refers to a registered capability by the time CapabilityForgeBus attaches
 * providers to players.
 */
package fr.evbeno.pvpswitch.capability;

import fr.evbeno.pvpswitch.PvpSwitchMod;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enregistrement de la capability sur le MOD bus (RegisterCapabilitiesEvent).
 */
@Mod.EventBusSubscriber(modid = PvpSwitchMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CapabilityModBus {

    private CapabilityModBus() {}

    @SubscribeEvent
    public static void register(RegisterCapabilitiesEvent event) {
        event.register(PvpData.class);
    }
}

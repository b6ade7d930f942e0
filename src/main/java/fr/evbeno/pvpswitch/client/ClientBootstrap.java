/*
 * Client-only wiring, called from the mod constructor through DistExecutor. It adds the key
 * mapping and HUD registration listeners to the mod bus and registers the static handlers of two
 * client classes on the Forge bus.
 */
package fr.evbeno.pvpswitch.client;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Setup client uniquement : enregistre les keybindings et les événements client.
 */
public final class ClientBootstrap {

    private ClientBootstrap() {}

    public static void init(IEventBus modBus) {
        modBus.addListener(KeyBindings::register);
        modBus.addListener(PvpHudOverlay::register);
        MinecraftForge.EVENT_BUS.register(ClientPvpEvents.class);
        MinecraftForge.EVENT_BUS.register(InventoryButtonHandler.class);
    }
}

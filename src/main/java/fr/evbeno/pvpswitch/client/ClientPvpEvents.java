package fr.evbeno.pvpswitch.client;

import fr.evbeno.pvpswitch.network.C2SToggleRequest;
import fr.evbeno.pvpswitch.network.PvpNetwork;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Événements client : raccourci clavier, mise à jour du bouton, remise à zéro à la déconnexion.
 */
public final class ClientPvpEvents {

    private ClientPvpEvents() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only, so presses and the button are not processed
        // twice in one tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Each press sends the same request as the inventory button.
        while (KeyBindings.toggle != null && KeyBindings.toggle.m_90859_()) {
            PvpNetwork.toServer(new C2SToggleRequest((byte) 0));
        }
        InventoryButtonHandler.refresh();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Drops what the server sent, so ClientPvpState.received() stays false until a new sync
        // arrives.
        ClientPvpState.reset();
    }
}

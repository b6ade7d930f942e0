/*
 * Client entry point that registers key bindings, the client payload handler and client PvP
 * events.
 */
package fr.evbeno.pvpswitch.client;

import net.fabricmc.api.ClientModInitializer;

public class PvpSwitchClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        KeyBindings.register();
        ClientPayloadHandler.register();
        ClientPvpEvents.register();
    }
}

package fr.evbeno.pvpswitch.client;

import fr.evbeno.pvpswitch.network.S2CSyncState;

/**
 * Handler côté client des paquets de synchronisation.
 */
public final class ClientPayloadHandler {

    private ClientPayloadHandler() {}

    /**
     * Delegates so the packet class does not reference client state directly.
     */
    public static void handleSync(S2CSyncState pkt) {
        ClientPvpState.apply(pkt);
    }
}

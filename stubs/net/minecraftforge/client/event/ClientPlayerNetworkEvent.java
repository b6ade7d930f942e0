// Stand-in of the host: Forge's ClientPlayerNetworkEvent.LoggingOut, fired when the client leaves a server.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /**
     * Empty here; Forge's also carries player and connection.
     */
    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}

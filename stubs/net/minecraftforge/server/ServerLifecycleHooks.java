// Stand-in of the host: Forge's ServerLifecycleHooks (the running server).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer current;

    private ServerLifecycleHooks() {}

    public static MinecraftServer getCurrentServer() { return current; }

    /**
     * Forge sets the current server itself as the server starts; here the caller must.
     */
    public static void setCurrentServer(MinecraftServer server) { current = server; }
}

// Stand-in of the host: Forge's FMLEnvironment. The host runs as the client (one integrated server, one local client).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {}
}

package fr.evbeno.pvpswitch.command;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;

/**
 * Permission gate for the PvpSwitch commands. Uses fabric-permissions-api when loaded (LuckPerms etc.), else falls back to op-level 2, so servers without a permissions plugin keep working.
 *
 * <p>
 * The default is operator level 2 in both cases; only the gating mechanism differs.
 */
public final class PvpPermissions {

    public static final String ADMIN = "pvpswitch.admin";

    public static final String CONFIG = "pvpswitch.config";

    public static final String ZONE = "pvpswitch.zone";

    private static final int DEFAULT_LEVEL = 2;
    /**
     * Resolved once at class load; a permissions mod loaded later is not seen.
     */
    private static final boolean API = FabricLoader.getInstance().isModLoaded("fabric-permissions-api-v0");

    private PvpPermissions() {}

    /** Same contract as {@code class_2168#method_9259(int)} but node-aware. */
    public static boolean check(class_2168 source, String node) {
        // Without the API every node collapses to the same op-level 2 check, so nodes cannot be
        // granted separately.
        return API ? Fabric.check(source, node) : source.method_9259(DEFAULT_LEVEL);
    }

    /** Isolated so fabric-permissions-api is only class-linked when the jar is present. */
    private static final class Fabric {
        static boolean check(class_2168 source, String node) {
            return Permissions.check(source, node, DEFAULT_LEVEL);
        }
    }
}

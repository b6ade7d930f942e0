/*
 * Builds the client config once in a static initializer. ForgeConfigSpec.Builder.configure runs
 * the Client constructor, which defines two boolean options under a "display" section, and returns
 * both the Client holder and the built spec. CLIENT gives read access to the values, and
 * CLIENT_SPEC is the spec object that describes them.
 */
package fr.evbeno.pvpswitch;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Client display preferences for PvP Switch.
 */
public final class PvpConfig {

    public static final Client CLIENT;
    public static final ForgeConfigSpec CLIENT_SPEC;

    static {
        Pair<Client, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = pair.getLeft();
        CLIENT_SPEC = pair.getRight();
    }

    private PvpConfig() {}

    public static final class Client {

        public final ForgeConfigSpec.BooleanValue showButton;
        public final ForgeConfigSpec.BooleanValue showHud;

        Client(ForgeConfigSpec.Builder b) {
            b.comment("PvP Switch — client display preferences")
                    .push("display");
            this.showButton = b.comment("Show the PvP toggle button in the inventory screen.")
                    .define("showButton", true);
            this.showHud = b.comment("Show the PvP status HUD.")
                    .define("showHud", true);
            // Closes the "display" section opened by push above. Without it, any later definitions
            // would nest inside that section.
            b.pop();
        }
    }
}

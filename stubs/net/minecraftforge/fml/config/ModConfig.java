// Stand-in of the host: Forge's ModConfig.Type.
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON, CLIENT, SERVER;

        /**
         * Default locale here; Forge lowercases with Locale.ROOT.
         */
        public String extension() { return name().toLowerCase(); }
    }
}

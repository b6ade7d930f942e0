// Stand-in of the host: Forge's ModLoadingContext, the mod being constructed (its bus and its configs).
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * One static slot, set by the latest constructor; Forge keeps the context per thread.
     */
    private static ModLoadingContext current;

    protected final IEventBus modBus;
    private final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModLoadingContext(IEventBus modBus) {
        this.modBus = modBus;
        current = this;
    }

    public static ModLoadingContext get() { return current; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.put(type, spec); }

    public Map<ModConfig.Type, ForgeConfigSpec> configs() { return configs; }
}

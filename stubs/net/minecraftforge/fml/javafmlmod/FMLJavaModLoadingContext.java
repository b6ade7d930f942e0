// Stand-in of the host: Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {
    public FMLJavaModLoadingContext(IEventBus modBus) { super(modBus); }

    public static FMLJavaModLoadingContext get() { return (FMLJavaModLoadingContext) ModLoadingContext.get(); }

    public IEventBus getModEventBus() { return modBus; }
}

package fr.evbeno.pvpswitch;

import com.mojang.logging.LogUtils;

import fr.evbeno.pvpswitch.client.ClientBootstrap;
import fr.evbeno.pvpswitch.network.PvpNetwork;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Entry point du mod.
 *
 * Architecture :
 * - capability/      : données PvP attachées aux joueurs
 * - data/            : réglages et zones persistés par monde
 * - network/         : paquets échangés client/serveur
 * - client/          : état client, raccourcis (chargé uniquement côté client)
 */
@Mod(PvpSwitchMod.MOD_ID)
public class PvpSwitchMod {

    public static final String MOD_ID = "pvpswitch";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PvpSwitchMod() {
        // Listeners go on the mod bus, which carries lifecycle events; game events use the Forge
        // bus registered below.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Common setup : enregistre le réseau (commun aux deux côtés)
        modBus.addListener(this::commonSetup);

        // Préférences d'affichage du client (config/pvpswitch-client.toml)
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, PvpConfig.CLIENT_SPEC);

        // Setup client (KeyBindings, événements client)
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientBootstrap.init(modBus);
        });

        // Enregistre cette instance sur le bus Forge
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Network registration is queued onto the main thread because common setup runs in
        // parallel across mods.
        event.enqueueWork(PvpNetwork::register);
    }

    /**
     * Builds an id in this mod's namespace, e.g. rl("pvp_data") gives pvpswitch:pvp_data.
     */
    public static ResourceLocation rl(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}

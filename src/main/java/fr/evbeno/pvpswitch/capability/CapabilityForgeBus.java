/*
 * Gives each Player entity its own PvpData through a fresh PvpProvider when Forge attaches
 * capabilities. On PlayerEvent.Clone it copies the old player's data into the new player entity,
 * so PvP state carries over to the replacement. The two handlers share only KEY and
 * PvpCapabilities.PVP. The clone handler can copy only if the attach handler has already given
 * both the original and the new entity a provider.
 */
package fr.evbeno.pvpswitch.capability;

import fr.evbeno.pvpswitch.PvpSwitchMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enregistrement de la capability sur les joueurs + copie lors du clonage du joueur.
 */
@Mod.EventBusSubscriber(modid = PvpSwitchMod.MOD_ID)
public final class CapabilityForgeBus {

    private static final ResourceLocation KEY = PvpSwitchMod.rl("pvp_data");

    private CapabilityForgeBus() {}

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            PvpProvider provider = new PvpProvider();
            event.addCapability(KEY, provider);
            // Hooks the provider's invalidate into the entity's capability invalidation, so the
            // provider stops handing out its PvpData once the entity's capabilities are
            // invalidated.
            event.addListener(provider::invalidate);
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        // Ranime temporairement les capabilities de l'ancien joueur pour pouvoir les lire
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PvpCapabilities.PVP).ifPresent(oldData ->
            event.getEntity().getCapability(PvpCapabilities.PVP).ifPresent(newData ->
                newData.copyFrom(oldData)
            )
        );
        // Invalidates the original's capabilities again once the copy is done, undoing the
        // reviveCaps call above.
        event.getOriginal().invalidateCaps();
    }
}

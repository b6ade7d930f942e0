package fr.evbeno.pvpswitch.client;

import fr.evbeno.pvpswitch.PvpConfig;
import fr.evbeno.pvpswitch.i18n.PvpI18n;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/** PvP status indicator: fixed top-left corner. */
public final class PvpHudOverlay {

    private PvpHudOverlay() {
    }

    public static void register(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("pvp_status", OVERLAY);
    }

    /**
     * Order of checks: the client setting first, then whether server data has arrived and says the
     * mod is present, then whether the system is enabled. Any failing check draws nothing for the
     * frame.
     */
    private static final IGuiOverlay OVERLAY = (gui, graphics, partialTick, screenWidth, screenHeight) -> {
        if (!PvpConfig.CLIENT.showHud.get()) {
            return;
        }
        // Only draw once the server has reported that it runs the mod
        if (!ClientPvpState.received() || !ClientPvpState.serverHasMod()) {
            return;
        }
        // Nothing to show while the PvP system is disabled on the server
        if (!ClientPvpState.isSystemEnabled()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // In-game HUD only: no player, hidden GUI or any open screen skips drawing
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91080_ != null) {
            return;
        }

        String lang = ClientPvpState.language();
        String text;
        final int color;
        int zone = ClientPvpState.zoneType();
        // zone 1 = safe zone, zone 2 = arena, anything else = regular world
        if (zone == 1) {
            text = PvpI18n.get(lang, "hud.zone_safe");
            // Colours are ARGB with a full alpha byte; without the 0xFF prefix the text would be
            // fully transparent.
            color = 0xFF55AAFF;
        } else if (zone == 2) {
            text = PvpI18n.get(lang, "hud.zone_arena");
            color = 0xFFFF5555;
        } else {
            boolean on = ClientPvpState.isPvpEnabled();
            text = PvpI18n.get(lang, on ? "hud.on" : "hud.off");
            // The cooldown suffix is only added outside zones, and only while seconds remain; zero
            // or negative shows the bare on/off text.
            int block = ClientPvpState.blockRemainingSeconds();
            if (block > 0) {
                text += " " + PvpI18n.get(lang, "hud.cd", block);
            }
            // Red when PvP is on, matching the arena colour; green when off.
            color = on ? 0xFFFF5555 : 0xFF55FF55;
        }

        renderText(mc, graphics, text, color);
    };

    private static void renderText(Minecraft mc, GuiGraphics graphics, String text, int color) {
        int margin = 4;
        // Drawn with a drop shadow, 4 pixels from the top and left edges regardless of screen
        // size.
        graphics.m_280056_(mc.f_91062_, text, margin, margin, color, true);
    }
}

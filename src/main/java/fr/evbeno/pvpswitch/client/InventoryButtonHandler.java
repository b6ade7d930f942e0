/*
 * Adds a PvP toggle button to the vanilla inventory screen and keeps it in step with
 * ClientPvpState. onInit runs after each screen init. It creates the button only when the screen
 * is an InventoryScreen, the showButton option is on and ClientPvpState reports that the server
 * has the mod, and it holds the button in a static field. Pressing the button sends a
 * C2SToggleRequest through PvpNetwork. refresh rebuilds the label, tooltip and enabled flag from
 * the latest state.
 */
package fr.evbeno.pvpswitch.client;

import fr.evbeno.pvpswitch.PvpConfig;
import fr.evbeno.pvpswitch.i18n.PvpI18n;
import fr.evbeno.pvpswitch.network.C2SToggleRequest;
import fr.evbeno.pvpswitch.network.PvpNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Adds the PvP toggle button to the vanilla inventory screen, just above
 * the top-left corner of the inventory panel.
 */
public final class InventoryButtonHandler {

    /** Width/height of the button, in screen pixels. */
    private static final int W = 56;
    private static final int H = 20;

    private static Button button;

    private InventoryButtonHandler() {}

    @SubscribeEvent
    public static void onInit(ScreenEvent.Init.Post event) {
        // Cleared on every screen init, so each early return below leaves no button from an
        // earlier screen for refresh to update.
        button = null;
        if (!(event.getScreen() instanceof InventoryScreen inv)) return;
        if (!PvpConfig.CLIENT.showButton.get()) return;
        if (!ClientPvpState.serverHasMod()) return;

        int left = inv.getGuiLeft();
        int top = inv.getGuiTop();

        // Place the button just above the panel's top edge, clamped so
        // it never leaves the visible area.
        int y = top - H - 2;
        // Example: with top = 10, y = 10 - 20 - 2 = -12, which is clamped to 2 so the button stays
        // on screen.
        if (y < 2) y = 2;

        button = Button.m_253074_(label(), b -> onPress())
                .m_252987_(left, y, W, H)
                .m_257505_(tooltip())
                .m_253136_();
        event.addListener(button);
    }

    private static void onPress() {
        // The press changes no local state. The label changes only when refresh runs after the
        // replicated state is updated.
        PvpNetwork.toServer(new C2SToggleRequest((byte) 0));
    }

    /**
     * Refreshes label, tooltip and enabled state against the latest
     * replicated state.
     */
    public static void refresh() {
        if (button == null) return;
        // Skips updating unless the checked screen is an InventoryScreen, because the held button
        // may belong to a screen that has been closed.
        if (!(Minecraft.m_91087_().f_91080_ instanceof InventoryScreen)) return;
        button.m_93666_(label());
        button.m_257544_(tooltip());
        button.f_93623_ = ClientPvpState.canToggle();
    }

    private static Component label() {
        boolean on = ClientPvpState.isPvpEnabled();
        String lang = ClientPvpState.language();
        // The label is red when PvP is on and green when it is off.
        return PvpI18n.component(lang, on ? "button.on" : "button.off")
                .m_130940_(on ? ChatFormatting.RED : ChatFormatting.GREEN);
    }

    private static Tooltip tooltip() {
        boolean on = ClientPvpState.isPvpEnabled();
        String lang = ClientPvpState.language();
        StringBuilder sb = new StringBuilder(PvpI18n.get(lang, on ? "button.tip_on" : "button.tip_off"));
        int combat = ClientPvpState.combatRemainingSeconds();
        int block = ClientPvpState.blockRemainingSeconds();
        // The combat timer takes precedence: with combat = 5 and block = 30, only the combat line
        // is added. The cooldown line appears only when combat is 0 or less.
        if (combat > 0) {
            sb.append('\n').append(PvpI18n.get(lang, "button.tip_combat", combat));
        } else if (block > 0) {
            sb.append('\n').append(PvpI18n.get(lang, "button.tip_cd", block));
        }
        return Tooltip.m_257550_(Component.m_237113_(sb.toString()));
    }
}

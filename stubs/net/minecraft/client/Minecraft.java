// Stand-in of the host: Minecraft's client (its screen, player, options and font).
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public Screen f_91080_;
    @Nullable public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** setScreen: the new screen is laid out, then Forge's ScreenEvent.Init.Post lets mods add widgets. */
    public void m_91152_(@Nullable Screen screen) {
        f_91080_ = screen;
        if (screen == null) return;
        // Clears widgets but calls no init, while Minecraft lays the screen out first.
        screen.m_6702_().clear();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }
}

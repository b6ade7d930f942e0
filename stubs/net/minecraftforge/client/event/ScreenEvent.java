// Stand-in of the host: Forge's ScreenEvent.Init.Post, where mods add widgets to a screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class Init extends ScreenEvent {
        public Init(Screen screen) { super(screen); }

        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }

            /**
             * Adds the widget only to the children list, so it is not drawn; Forge also renders
             * it.
             */
            public void addListener(GuiEventListener listener) { getScreen().m_6702_().add(listener); }
        }
    }
}

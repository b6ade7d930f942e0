// Stand-in of the host: Minecraft's Screen (427 x 240, a 1280 x 720 window at GUI scale 3).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;

public class Screen {
    public int f_96543_ = 427;
    public int f_96544_ = 240;
    private final List<GuiEventListener> children = new ArrayList<>();

    public List<GuiEventListener> m_6702_() { return children; }
}

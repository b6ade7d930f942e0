// Stand-in of the host: Minecraft's GuiGraphics. Drawn text is printed as "[hud] text #AARRGGBB".
package net.minecraft.client.gui;

import java.util.function.Consumer;

public class GuiGraphics {
    private final Consumer<String> out;

    public GuiGraphics(Consumer<String> out) { this.out = out; }

    /** drawString; returns the x after the text (6 pixels a character here). */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        out.accept("[hud] " + text + " #" + String.format("%08X", color));
        return x + 6 * text.length();
    }
}

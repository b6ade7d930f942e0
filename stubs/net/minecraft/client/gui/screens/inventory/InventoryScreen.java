// Stand-in of the host: Minecraft's InventoryScreen, its 176 x 166 panel centred.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public class InventoryScreen extends Screen {
    public int getGuiLeft() { return (f_96543_ - 176) / 2; }

    public int getGuiTop() { return (f_96544_ - 166) / 2; }
}

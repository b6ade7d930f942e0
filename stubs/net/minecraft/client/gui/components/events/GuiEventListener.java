// Stand-in of the host: Minecraft's GuiEventListener.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {}

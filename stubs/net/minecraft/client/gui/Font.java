// Stand-in of the host: Minecraft's Font.
package net.minecraft.client.gui;

public class Font {}

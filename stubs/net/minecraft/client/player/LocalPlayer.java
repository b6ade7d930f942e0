// Stand-in of the host: Minecraft's LocalPlayer, the local client's player (by the name it is connected as).
package net.minecraft.client.player;

public record LocalPlayer(String name) {}

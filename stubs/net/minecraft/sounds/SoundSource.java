// Stand-in of the host: Minecraft's SoundSource.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }

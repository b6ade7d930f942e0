// Stand-in of the host: Minecraft's DamageType (its message id only).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}

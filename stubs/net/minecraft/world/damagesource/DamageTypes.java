// Stand-in of the host: Minecraft's DamageTypes, with the types the host deals (melee, arrow, TNT, thrown potion).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    /** magic */
    public static final ResourceKey<DamageType> f_268515_ = key("magic");
    /** indirect_magic */
    public static final ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> ARROW = key("arrow");
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");

    private DamageTypes() {}

    private static ResourceKey<DamageType> key(String id) { return new ResourceKey<>(new ResourceLocation(id)); }
}

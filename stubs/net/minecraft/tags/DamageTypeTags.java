// Stand-in of the host: Minecraft's DamageTypeTags, with the members of vanilla's data for the types the host deals.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    /** is_projectile */
    public static final TagKey<DamageType> f_268524_ = TagKey.of("is_projectile", DamageTypes.ARROW);
    /** is_explosion */
    public static final TagKey<DamageType> f_268415_ = TagKey.of("is_explosion", DamageTypes.PLAYER_EXPLOSION);

    private DamageTypeTags() {}
}

// Stand-in of the host: Minecraft's DamageSource (a type and the entity that caused it).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    @Nullable public Entity m_7639_() { return causingEntity; }

    public boolean m_269533_(TagKey<DamageType> tag) { return tag.members().contains(type); }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }

    /**
     * This gives the key's path, while Minecraft returns the damage type's own message id, such as
     * player for player_attack.
     */
    public String msgId() { return type.location().toString().replace("minecraft:", ""); }
}

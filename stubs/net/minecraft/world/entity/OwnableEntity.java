// Stand-in of the host: Minecraft's OwnableEntity.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

public interface OwnableEntity {
    @Nullable
    LivingEntity m_269323_();
}

// Stand-in of the host: Minecraft's Wolf, tamed by its owner.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.level.Level;

public class Wolf extends LivingEntity implements OwnableEntity {
    /**
     * Minecraft instead looks the owner up by a stored UUID.
     */
    private final LivingEntity owner;

    public Wolf(Level level, String name, LivingEntity owner) {
        super(level, name, UUID.randomUUID());
        this.owner = owner;
    }

    @Nullable
    @Override
    public LivingEntity m_269323_() { return owner; }
}

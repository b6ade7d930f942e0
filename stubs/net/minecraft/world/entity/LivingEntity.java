// Stand-in of the host: Minecraft's LivingEntity. A hurt first asks Forge's LivingAttackEvent, as Forge does.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class LivingEntity extends Entity {
    public LivingEntity(Level level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    /** hurt: false when a LivingAttackEvent listener cancels the hit. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (level instanceof ServerLevel sl) {
            Entity by = source.m_7639_();
            sl.m_7654_().say("[" + m_7755_().getString() + " hurt] " + amount + " " + source.msgId()
                    + (by != null ? " by " + by.m_7755_().getString() : ""));
        }
        // Unlike Minecraft, no health is taken and no invulnerability is checked.
        return true;
    }
}

// Stand-in of the host: Minecraft's Entity, with Forge's capabilities (attached when the entity is created).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    protected Level level;
    public double x, y, z;
    /** Ticks lived. */
    public int f_19797_;
    private final UUID uuid;
    private final String name;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private final List<Runnable> capListeners = new ArrayList<>();
    private boolean capsValid = true;

    public Entity(Level level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
        capListeners.addAll(event.getListeners());
    }

    public Level m_9236_() { return level; }

    /** getServer: the server of a server-side entity. */
    @Nullable
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public UUID m_20148_() { return uuid; }

    /**
     * This returns the name given to the constructor, while Minecraft takes it from the custom
     * name or the entity type.
     */
    public Component m_7755_() { return Component.m_237113_(name); }

    public String m_6302_() { return uuid.toString(); }

    public void m_213846_(Component message) {}

    /**
     * This changes the level as well as the position, while Minecraft's moveTo only sets position
     * and rotation.
     */
    public void moveTo(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void reviveCaps() { capsValid = true; }

    public void invalidateCaps() {
        capsValid = false;
        capListeners.forEach(Runnable::run);
    }

    /** The "ForgeCaps" compound: every serializable provider under its key. */
    @SuppressWarnings("unchecked")
    public CompoundTag saveCaps() {
        CompoundTag tag = new CompoundTag();
        caps.forEach((key, p) -> {
            if (p instanceof INBTSerializable<?> s) tag.m_128365_(key.toString(), ((INBTSerializable<CompoundTag>) s).serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void loadCaps(CompoundTag tag) {
        caps.forEach((key, p) -> {
            if (p instanceof INBTSerializable<?> s && tag.m_128441_(key.toString())) {
                ((INBTSerializable<CompoundTag>) s).deserializeNBT(tag.m_128469_(key.toString()));
            }
        });
    }
}

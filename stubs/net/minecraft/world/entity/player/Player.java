// Stand-in of the host: Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getName(), profile.getId());
        this.profile = profile;
    }

    public GameProfile m_36316_() { return profile; }

    @Override
    public String m_6302_() { return profile.getName(); }

    /** displayClientMessage: on the action bar or in the chat. */
    public abstract void m_5661_(Component message, boolean actionBar);
}

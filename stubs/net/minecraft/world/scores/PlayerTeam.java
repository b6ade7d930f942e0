// Stand-in of the host: Minecraft's PlayerTeam (members, colour and prefix).
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class PlayerTeam {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private ChatFormatting color;
    private Component prefix = Component.m_237113_("");

    public PlayerTeam(String name) { this.name = name; }

    public String m_5758_() { return name; }

    public Collection<String> m_6809_() { return players; }

    public void m_83351_(ChatFormatting color) { this.color = color; }

    /**
     * Keeps a null prefix as given and tells no scoreboard; Minecraft stores an empty one and
     * notifies.
     */
    public void m_83360_(Component prefix) { this.prefix = prefix; }

    public Component m_83364_() { return prefix; }
}

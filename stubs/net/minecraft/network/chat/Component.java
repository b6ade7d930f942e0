// Stand-in of the host: Minecraft's Component, with only the members this project calls.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    /** The plain text of this component and its siblings, formatting codes left in. */
    String getString();
}

// Stand-in of the host: Minecraft's KeyMapping (with Forge's conflict context); it counts presses for consumeClick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private int clickCount;

    /**
     * Ignores every argument, unlike Minecraft.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
    }

    /** A press of the key, as the keyboard handler counts it. */
    public void press() { clickCount++; }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}

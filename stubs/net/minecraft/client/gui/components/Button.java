// Stand-in of the host: Minecraft's Button (label, tooltip, bounds, active flag) and its builder.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    /** active: an inactive button ignores clicks. */
    public boolean f_93623_ = true;
    private Component message;
    private Tooltip tooltip;
    private final OnPress onPress;
    public final int x, y, width, height;

    private Button(Builder b) {
        message = b.message;
        tooltip = b.tooltip;
        onPress = b.onPress;
        x = b.x;
        y = b.y;
        width = b.width;
        height = b.height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public Component m_6035_() { return message; }

    public void m_93666_(Component message) { this.message = message; }

    public Tooltip tooltip() { return tooltip; }

    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    /** onPress */
    public void m_5691_() { onPress.m_93750_(this); }

    /**
     * The handler runs on every m_5691_ call, because this stub has no mouse handling. In
     * Minecraft a click reaches onPress only while the widget is active and visible.
     */
    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private Tooltip tooltip;
        private int x, y, width = 150, height = 20;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder m_257505_(Tooltip tooltip) { this.tooltip = tooltip; return this; }

        public Button m_253136_() { return new Button(this); }
    }
}

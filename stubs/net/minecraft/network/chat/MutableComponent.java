// Stand-in of the host: Minecraft's MutableComponent (literal text, a style and siblings).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    /** withStyle: the console prints plain text, so the colour is not kept. */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }
}

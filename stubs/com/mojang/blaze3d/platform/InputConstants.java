// Stand-in of the host: Mojang's InputConstants, with only the members this project calls.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /** UNKNOWN: no key bound by default. */
    public static final Key f_84822_ = new Key(-1);

    private InputConstants() {}

    public enum Type { KEYSYM }

    public record Key(int value) {
        public int m_84873_() { return value; }
    }
}

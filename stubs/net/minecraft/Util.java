// Stand-in of the host: Minecraft's Util. The host points timeSource at its game clock (50 ms a tick).
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
    /** Nanoseconds, as in Minecraft. */
    public static LongSupplier timeSource = System::nanoTime;

    private Util() {}

    public static long m_137550_() { return timeSource.getAsLong() / 1_000_000L; }
}

// Stand-in for the game's class.
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
    /** The clock, in nanoseconds; a test may wind it. */
    public static LongSupplier timeSource = System::nanoTime;
    public static long getMillis() { return timeSource.getAsLong() / 1_000_000L; }
    private Util() {}
}

/*
 * Keeps one camera shake in static fields: start sets it, tick counts it down, and amplitude
 * scales its strength by the time remaining.
 */
package dev.ashu.rsm.client;

/** Client-local camera shake that fades out linearly over its duration. */
public final class ScreenShake {

    public static void start(float strengthDegrees, int ticks) {
        // A shake weaker than the current one is ignored, so a stronger shake is not cut short.
        if (ticks <= 0 || strengthDegrees < amplitude(0f)) return;
        degrees = strengthDegrees;
        remainingTicks = ticks;
        durationTicks = ticks;
    }

    static float amplitude(float partialTick) {
        if (remainingTicks <= 0) return 0f;
        // For example, 4 degrees over 10 ticks with 5 left at partial tick 0.5 gives 4 * 4.5 / 10
        // = 1.8.
        return degrees * Math.max(0f, remainingTicks - partialTick) / durationTicks;
    }

    static void tick() {
        if (remainingTicks > 0) remainingTicks--;
    }

    static void reset() {
        remainingTicks = 0;
    }

    private static float degrees;
    private static int durationTicks, remainingTicks;

    private ScreenShake() {}
}

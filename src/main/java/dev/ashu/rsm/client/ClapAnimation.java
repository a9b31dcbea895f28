package dev.ashu.rsm.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.util.Mth;

/**
 * Client-side playback of the overhead clap, keyed by entity id and driven by wall-clock time from
 * the moment {@link #start} is called.
 */
public final class ClapAnimation {
    /** Rise, clap, fall. */
    private static final long DURATION_MS = 450L;

    /** Fraction of the gesture spent raising the arms. */
    private static final float RAISED_AT = 0.2f;
    /** Fraction at which the hands meet. */
    private static final float CLAP_AT = 0.25f;
    /** Fraction at which the arms start to come down. */
    private static final float LOWER_FROM = 0.65f;

    /** Inward swing with the hands apart, rad. */
    private static final float APART = -0.6f;
    /** Inward swing when the hands meet, rad. */
    private static final float TOGETHER = 0.38f;

    /**
     * Start time in ms per entity id. An entry is dropped only when progress() finds it finished
     * or on reset(), so an id never asked about again stays until reset().
     */
    private static final Map<Integer, Long> STARTED = new HashMap<>();

    public static void start(int entityId) {
        // Calling again while the clap runs restarts it from 0.
        STARTED.put(entityId, Util.getMillis());
    }

    /**
     * Progress through the gesture, 0 → 1, or {@code -1} once it has finished or if it never began.
     */
    public static float progress(int entityId) {
        if (STARTED.isEmpty()) {
            return -1f;
        }
        Long started = STARTED.get(entityId);
        if (started == null) {
            return -1f;
        }
        // For example, 225 ms in gives 225 / 450 = 0.5.
        float elapsed = (Util.getMillis() - started) / (float) DURATION_MS;
        if (elapsed >= 1f) {
            STARTED.remove(entityId);
            return -1f;
        }
        return elapsed;
    }

    /** How much the arms have rotated toward the zenith, smoothed so rising and falling ease in. */
    public static float weight(float progress) {
        if (progress < RAISED_AT) {
            return ease(progress / RAISED_AT);
        }
        if (progress > LOWER_FROM) {
            // Mirror of the rise: at 0.825 the fall is half done, (1 - 0.825) / 0.35 = 0.5.
            return ease((1f - progress) / (1f - LOWER_FROM));
        }
        return 1f;
    }

    /**
     * How far the arms have swung toward each other, rad, reaching {@link #TOGETHER} at the instant
     * the hands meet.
     */
    public static float inward(float progress) {
        // Squaring t makes the arms speed up into the clap and hold at TOGETHER after CLAP_AT. At
        // 0.125, t² = 0.25 and the swing is -0.6 + 0.25 × 0.98 = -0.355 rad.
        float t = Mth.clamp(progress / CLAP_AT, 0f, 1f);
        return Mth.lerp(t * t, APART, TOGETHER);
    }

    private static float ease(float t) {
        return (float) Mth.smoothstep(Mth.clamp(t, 0f, 1f));
    }

    static void reset() {
        STARTED.clear();
    }

    private ClapAnimation() {
    }
}

package dev.ashu.rsm.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.IntPredicate;

import net.minecraft.util.Mth;

/**
 * How hot the client believes each body is, interpolated between ticks so the glow can be read
 * every frame.
 */
public final class IncandescenceGlow {
    /** Ticks a body takes to cool from full heat. */
    private static final float COOLING_TICKS = 40.0f;

    /**
     * Entries exist only for bodies that have been hot. A zero target for an unknown body creates
     * none.
     */
    private static final Map<Integer, Heat> HEAT = new HashMap<>();

    private static final class Heat {
        float previous;
        float current;
        float target;
    }

    public static void setTarget(int entityId, float target) {
        Heat heat = HEAT.get(entityId);
        if (heat == null) {
            if (target <= 0.0f) {
                return;
            }
            heat = new Heat();
            HEAT.put(entityId, heat);
        }
        heat.target = target;
    }

    /**
     * Pulls each value toward its target, and drops the entries that have gone cold or whose body
     * no longer exists.
     *
     * <p>Heating is instant; cooling falls off over {@link #COOLING_TICKS}.
     */
    static void tick(IntPredicate stillTracked) {
        Iterator<Map.Entry<Integer, Heat>> iterator = HEAT.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            var heat = entry.getValue();
            heat.previous = heat.current;
            // Cooling from 1.0 to a target of 0 drops 0.025 per tick and takes 40 ticks.
            heat.current = heat.target >= heat.current
                    ? heat.target
                    : Math.max(heat.target, heat.current - 1.0f / COOLING_TICKS);
            // Both values must be zero. Otherwise the frame that interpolates down to zero would
            // lose its entry one tick early.
            boolean cold = heat.current <= 0.0f && heat.previous <= 0.0f;
            if (cold || !stillTracked.test(entry.getKey())) {
                iterator.remove();
            }
        }
    }

    /** Heat for the render frame, interpolated — defined 0 for a body we were never told about. */
    static float heat(int entityId, float partialTick) {
        Heat heat = HEAT.get(entityId);
        // partialTick 0 gives last tick's value and 1 this tick's.
        return heat == null ? 0.0f : Mth.lerp(partialTick, heat.previous, heat.current);
    }

    static void reset() {
        HEAT.clear();
    }

    private IncandescenceGlow() {}
}

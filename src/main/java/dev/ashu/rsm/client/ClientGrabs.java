package dev.ashu.rsm.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.Util;

import org.jetbrains.annotations.Nullable;

/**
 * Grab state as the client last heard it: who holds whom, when each captive last struggled, and a
 * pending throw push for the local player.
 */
public final class ClientGrabs {
    /** The captive shudders this long after it struggles. */
    private static final long STRUGGLE_SHAKE_MS = 250L;

    /** captive entity id for each holder. */
    private static final Map<Integer, Integer> CAPTIVE_BY_HOLDER = new HashMap<>();
    /**
     * Inverse of CAPTIVE_BY_HOLDER; set() writes both maps together.
     */
    private static final Map<Integer, Integer> HOLDER_BY_CAPTIVE = new HashMap<>();

    /** When each captive last wriggled, for the shudder that sells the struggle. */
    private static final Map<Integer, Long> STRUGGLED = new HashMap<>();

    /** The push a throw gives the next tick, as x, y, z; taken by {@link GrabControls}. */
    @Nullable
    private static float[] pendingPush;

    /** Records what a holder holds; a negative captive id means nothing. */
    public static void set(int holderId, int captiveId) {
        // The holder's old pair is cleared first, so one call can swap captives, and a negative id
        // simply lets go.
        Integer previous = CAPTIVE_BY_HOLDER.remove(holderId);
        if (previous != null) {
            HOLDER_BY_CAPTIVE.remove(previous);
        }
        if (captiveId < 0) {
            return;
        }
        CAPTIVE_BY_HOLDER.put(holderId, captiveId);
        HOLDER_BY_CAPTIVE.put(captiveId, holderId);
    }

    public static boolean isHolding(int entityId) {
        return CAPTIVE_BY_HOLDER.containsKey(entityId);
    }

    public static boolean isCaptive(int entityId) {
        return HOLDER_BY_CAPTIVE.containsKey(entityId);
    }

    static @Nullable Integer captiveOf(int holderId) {
        return CAPTIVE_BY_HOLDER.get(holderId);
    }

    /** Holder entity id for each captive. */
    static Map<Integer, Integer> holders() {
        // The live map, not a copy; calling set() while iterating it can throw
        // ConcurrentModificationException.
        return HOLDER_BY_CAPTIVE;
    }

    public static void struggled(int captiveId) {
        STRUGGLED.put(captiveId, Util.getMillis());
    }

    /** How hard the captive is wriggling, 0 → 1, decaying over {@link #STRUGGLE_SHAKE_MS}. */
    static float struggleShake(int captiveId) {
        Long at = STRUGGLED.get(captiveId);
        if (at == null) {
            return 0f;
        }
        long age = Util.getMillis() - at;
        if (age >= STRUGGLE_SHAKE_MS) {
            STRUGGLED.remove(captiveId);
            return 0f;
        }
        // For example, 100 ms after a struggle gives 1 - 100 / 250 = 0.6.
        return 1f - age / (float) STRUGGLE_SHAKE_MS;
    }

    public static void push(float x, float y, float z) {
        // A second push before it is taken replaces the first; pushes do not add up.
        pendingPush = new float[] {x, y, z};
    }

    /** Takes the push, so it is applied only once. */
    @Nullable
    static float[] takePush() {
        float[] push = pendingPush;
        pendingPush = null;
        return push;
    }

    static void reset() {
        CAPTIVE_BY_HOLDER.clear();
        HOLDER_BY_CAPTIVE.clear();
        STRUGGLED.clear();
        pendingPush = null;
    }

    private ClientGrabs() {
    }
}

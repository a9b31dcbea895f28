package dev.ashu.rsm.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

/**
 * The local player's fast flight: while it is on, the player moves along its heading at its speed instead of by
 * vanilla travel.
 */
public final class FlightController {
    private static final FlightController INSTANCE = new FlightController();

    private boolean fast;
    /** Blocks per second. */
    private double speed;
    private Vec3 direction = Vec3.ZERO;

    public static FlightController get() {
        return INSTANCE;
    }

    public boolean isFast() {
        return fast;
    }

    public Vec3 direction() {
        return direction;
    }

    /** Ends a fast flight; the player keeps no flight motion. */
    public void stopFastFlight(LocalPlayer player) {
        if (fast) player.setDeltaMovement(Vec3.ZERO);
        fast = false;
        speed = 0.0;
        direction = Vec3.ZERO;
    }

    /** Moves the player one tick along the heading and returns true while fast; false leaves travel to vanilla. */
    public boolean travel(LocalPlayer player) {
        if (!fast) return false;
        player.setDeltaMovement(direction.scale(speed / 20.0));
        player.move(MoverType.SELF, player.getDeltaMovement());
        return true;
    }

    private FlightController() {
    }
}

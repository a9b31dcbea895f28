package dev.ashu.rsm.power;

import net.minecraft.world.phys.Vec3;

/** A player's flight on the server ({@code ModAttachments.FLIGHT}). */
public final class FlightState {
    /** Flight speed, blocks per second. */
    public double speed;
    /** Heading of the flight. */
    public Vec3 direction = Vec3.ZERO;
    /** Whether the flight is fast. */
    public boolean fast;

    public boolean isFast() {
        return fast;
    }

    /** Back to no fast flight, speed 0, no heading. */
    public void reset() {
        fast = false;
        speed = 0.0;
        direction = Vec3.ZERO;
    }
}

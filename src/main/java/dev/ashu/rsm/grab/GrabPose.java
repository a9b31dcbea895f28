package dev.ashu.rsm.grab;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Where a grabbed entity sits relative to its holder. */
public final class GrabPose {

    /**
     * Space left between the holder's and the captive's bounding boxes.
     */
    private static final double GAP = 0.2;
    private static final double FLYING_BODY_LENGTH = 1.8;
    /** Fraction of the holder's eye height at which the captive's eyes are held. */
    private static final double GRIP_HEIGHT = 0.8;
    /** Minimum height of the captive's feet above the holder's feet. */
    private static final double LIFT = 0.15;

    /**
     * A captive's position: {@code distance} ahead of the holder along its horizontal
     * facing, with the captive's eyes at the grip height but its feet at least
     * {@link #LIFT} above the holder's. A non-null {@code fastDirection} instead centres
     * the captive along that direction, {@code 2 + radius} away from the holder.
     */
    public static Vec3 holdPosition(LivingEntity holder, Entity captive, @Nullable Vec3 fastDirection) {
        if (fastDirection != null) {
            // The offset is 2 + radius only when fastDirection has unit length.
            Vec3 center = holder.position().add(fastDirection.scale(2.0 + radius(captive)));
            // Positions are at the feet, so half the height is subtracted to put the captive's
            // centre on that point.
            return center.subtract(0.0, captive.getBbHeight() / 2.0, 0.0);
        }
        float yaw = holder.getYRot() * Mth.DEG_TO_RAD;
        // Yaw 0 faces +Z. Yaw 90 gives (-1, 0, 0).
        Vec3 facing = new Vec3(-Mth.sin(yaw), 0.0, Mth.cos(yaw));
        // Example: two 0.6-wide entities give 0.3 + 0.2 + 0.3 = 0.8, leaving 0.2 between the
        // boxes.
        double distance = holder.getBbWidth() / 2.0 + GAP + captive.getBbWidth() / 2.0;
        double eyeY = holder.getY() + holder.getEyeHeight() * GRIP_HEIGHT;
        // Example: holder eye height 1.62 puts the grip at 1.296. A captive with eye height 1.62
        // would have its feet at -0.324, so LIFT raises them to 0.15.
        double feetY = Math.max(holder.getY() + LIFT, eyeY - captive.getEyeHeight());
        Vec3 flat = holder.position().add(facing.scale(distance));
        // Only the height changes; x and z stay on the facing line.
        return flat.with(Direction.Axis.Y, feetY);
    }

    private static double radius(Entity entity) {
        // Half the larger of width and height, so the value covers the captive in any orientation.
        return Math.max(entity.getBbWidth(), entity.getBbHeight()) / 2.0;
    }

    public static double ramReach(Entity captive) {
        // (2 + r) + r, the fast hold distance to the captive's centre plus its radius, reaching
        // its far side.
        return 2.0 + 2.0 * radius(captive);
    }

    private GrabPose() {}
}

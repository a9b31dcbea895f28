package dev.ashu.rsm.grab;

import dev.ashu.rsm.RsmConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown entity in flight: keeps its velocity for a while and takes a {@code THROW_IMPACT_DAMAGE}
 * Slammed hit when it collides with something. Players ignore collisions for the first few ticks.
 */
final class Thrown {

    /** A throw that hasn't hit anything by now is dropped. */
    private static final int GIVE_UP_TICKS = 200;

    /** Ticks after the throw in which a thrown player's collisions don't count as impacts. */
    private static final int PLAYER_GRACE_TICKS = 3;

    /**
     * A throw keeps its velocity, with no drag or gravity, for this many ticks; after that it moves like
     * anything else.
     */
    private static final int STRAIGHT_TICKS = 40;

    /**
     * One entry per entity at most; start replaces an older one.
     */
    private static final List<Thrown> ACTIVE = new ArrayList<>();

    private final LivingEntity entity;
    private final ServerPlayer thrower;
    private final Vec3 velocity;
    private int age;

    private Thrown(LivingEntity entity, ServerPlayer thrower, Vec3 velocity) {
        this.entity = entity;
        this.thrower = thrower;
        this.velocity = velocity;
    }

    static void start(LivingEntity entity, ServerPlayer thrower, Vec3 velocity) {
        // A new throw replaces any throw of the same entity still in flight.
        ACTIVE.removeIf(it -> it.entity == entity);
        ACTIVE.add(new Thrown(entity, thrower, velocity));

        entity.setDeltaMovement(velocity);
        entity.hurtMarked = true;   // send the new velocity to clients
    }

    static void tickAll() {
        // Entries whose tick returns true are dropped.
        ACTIVE.removeIf(Thrown::tick);
    }

    static void clear() {
        ACTIVE.clear();
    }

    /** @return whether the throw is over (impact, grabbed again, gone, or timed out). */
    private boolean tick() {
        // Over when the entity is gone or has been grabbed again.
        if (entity.isRemoved() || !entity.isAlive() || Grabs.isCaptive(entity)) return true;

        // Counted before the checks, so the first tick is age 1.
        age++;

        // Any collision ends the flight.
        boolean hit = entity.horizontalCollision || entity.verticalCollision;
        // Players ignore collisions on ages 1 to 3; other entities can hit from age 1.
        if (hit && age > (entity instanceof Player ? PLAYER_GRACE_TICKS : 0)) {
            entity.hurt(Grabs.slammed(thrower), RsmConfig.THROW_IMPACT_DAMAGE.get().floatValue());
            return true;
        }

        if (age <= STRAIGHT_TICKS) {
            // Reapplied each tick, cancelling drag and gravity for 40 ticks (two seconds at 20
            // ticks per second).
            entity.setDeltaMovement(velocity);
            entity.hurtMarked = true;   // send the new velocity to clients
        }
        // After 200 ticks with no hit, the throw ends without damage.
        return age >= GIVE_UP_TICKS;
    }
}

package dev.ashu.rsm.attack;

import dev.ashu.rsm.network.ScreenShakePayload;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Visual effects shared by the attacks, run on the server: particles go out through
 * {@code sendParticles} so they reach every client, and screen shake rides a payload to the one
 * player it is for.
 */
final class AttackEffects {
    /** Distance from the origin of the first trail particle. */
    private static final double TRAIL_START = 1.5;
    /**
     * Spacing between trail particles, blocks. With a length of 5 they land at 1.5, 2.5, 3.5 and
     * 4.5.
     */
    private static final double TRAIL_STEP = 1.0;

    /**
     * A line of sonic booms along {@code direction}, one per block, from {@link #TRAIL_START} out to
     * {@code length}.
     */
    static void sonicTrail(ServerLevel level, Vec3 from, Vec3 direction, double length) {
        // A length below TRAIL_START draws nothing. Spacing is TRAIL_STEP times the length of
        // direction, so one block only for a unit vector.
        for (double d = TRAIL_START; d <= length; d += TRAIL_STEP) {
            Vec3 at = from.add(direction.scale(d));
            level.sendParticles(ParticleTypes.SONIC_BOOM, at.x, at.y, at.z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /** A single flash particle at the given point. */
    static void flash(ServerLevel level, Vec3 at) {
        level.sendParticles(ParticleTypes.FLASH, at.x, at.y, at.z, 1, 0.0, 0.0, 0.0, 0.0);
    }

    /** Screen shake for the attacker, by attack kind. */
    static void shakeAttacker(ServerPlayer attacker, AttackKind kind) {
        switch (kind) {
            case STRIKE -> shake(attacker, 1.5F, 6);
            case CLAP -> shake(attacker, 2.5F, 10);
        }
    }

    /**
     * Screen shake for whoever was hit, by attack kind; a target that is not a player feels none.
     */
    static void shakeHit(LivingEntity target, AttackKind kind) {
        switch (kind) {
            case STRIKE -> shake(target, 4.0F, 12);
            case CLAP -> shake(target, 3.0F, 12);
        }
    }

    /** Only connected players have a screen to shake; anything else is skipped. */
    private static void shake(LivingEntity entity, float degrees, int ticks) {
        if (entity instanceof ServerPlayer player && player.connection != null) {
            PacketDistributor.sendToPlayer(player, new ScreenShakePayload(degrees, ticks));
        }
    }

    private AttackEffects() {
    }
}

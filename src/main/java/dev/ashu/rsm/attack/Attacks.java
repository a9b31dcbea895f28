package dev.ashu.rsm.attack;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Reach and sight checks shared by whatever a bearer does to a target. */
public final class Attacks {

    /** The point of {@code box} nearest {@code point}. */
    public static Vec3 closestPoint(AABB box, Vec3 point) {
        return new Vec3(Mth.clamp(point.x, box.minX, box.maxX), Mth.clamp(point.y, box.minY, box.maxY),
                Mth.clamp(point.z, box.minZ, box.maxZ));
    }

    /** Whether no block collider stands between {@code eye} and {@code closest}, the target's nearest point. */
    public static boolean isVisible(ServerLevel level, ServerPlayer player, Vec3 eye, LivingEntity target,
                                    Vec3 closest) {
        return level.clip(new ClipContext(eye, closest, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                .getType() == HitResult.Type.MISS;
    }

    private Attacks() {
    }
}

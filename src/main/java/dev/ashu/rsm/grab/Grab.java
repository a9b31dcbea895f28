package dev.ashu.rsm.grab;

import java.util.ArrayDeque;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/** One holder's grab of a captive. */
final class Grab {
    final ServerPlayer holder;
    final LivingEntity captive;
    final ArrayDeque<Long> struggles = new ArrayDeque<>();
    /** time of the last slam — starts far in the past */
    long lastSlam = Long.MIN_VALUE / 2;
    boolean tunnelled;
    boolean wasFast;

    /**
     * Holder and captive stay fixed for the grab's life. Another pair needs a new Grab.
     */
    Grab(ServerPlayer holder, LivingEntity captive) {
        this.holder = holder;
        this.captive = captive;
    }
}

package dev.ashu.rsm.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ashu.rsm.RsmConfig;
import dev.ashu.rsm.grab.GrabPose;
import dev.ashu.rsm.network.GrabActionPayload;
import dev.ashu.rsm.power.Bearer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side grab controls: turns keys and movement into grab messages, cancels a captive's own
 * movement ({@link #onMovementInput}), places held captives each frame, and shudders a struggling
 * captive's model.
 */
final class GrabControls {
    /** How long the grab key must be held, in ticks, to count as a throw rather than a tap. */
    private static final int THROW_HOLD_TICKS = 8;

    /** How far the struggle jerks the captive's model, blocks. */
    private static final float STRUGGLE_JERK = 0.08f;

    /**
     * True from a grab press while holding until the throw is sent or the key comes up.
     */
    private static boolean charging;
    private static int chargeTicks;
    private static boolean jumpWasDown;

    /**
     * Where each held captive was placed last frame. Written back as its old position, so the
     * captive is interpolated only between the two placements.
     */
    private static final Map<Integer, Vec3> LAST_HOLD = new HashMap<>();

    static void tick(LocalPlayer player) {
        applyPush(player);

        boolean holding = ClientGrabs.isHolding(player.getId());

        // Holding is read once before this loop. A grab sent here does not turn into holding until
        // the server answers, so further clicks this tick also try to grab.
        while (ModKeys.GRAB.consumeClick()) {
            if (holding) {
                charging = true;
                chargeTicks = 0;
            } else {
                tryGrab(player);
            }
        }

        // Letting go before THROW_HOLD_TICKS ends the charge and sends nothing. Holding for 8
        // ticks sends exactly one THROW.
        if (charging) {
            if (!holding || !ModKeys.GRAB.isDown()) {
                charging = false;
            } else if (++chargeTicks >= THROW_HOLD_TICKS) {
                charging = false;
                PacketDistributor.sendToServer(GrabActionPayload.of(GrabActionPayload.Action.THROW));
            }
        }

        // Release clicks made while not holding are still consumed, so they cannot fire later.
        while (ModKeys.RELEASE.consumeClick()) {
            if (holding) {
                PacketDistributor.sendToServer(GrabActionPayload.of(GrabActionPayload.Action.RELEASE));
            }
        }
    }

    private static void tryGrab(LocalPlayer player) {
        // Skips the pick when this player cannot grab: spectating, not a bearer, or held
        // themselves.
        if (player.isSpectator() || !Bearer.isBearer(player) || ClientGrabs.isCaptive(player.getId())) {
            return;
        }
        Entity target = pick(player);
        if (target != null) {
            PacketDistributor.sendToServer(new GrabActionPayload(GrabActionPayload.Action.GRAB, target.getId()));
        }
    }

    /** The nearest living thing along the look ray, within grab range. */
    private static @Nullable Entity pick(LocalPlayer player) {
        double range = RsmConfig.GRAB_RANGE.get();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getViewVector(1f);
        Vec3 end = eye.add(look.scale(range));

        // A block in the way cuts the reach short.
        HitResult block = player.level()
                .clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        if (block.getType() != HitResult.Type.MISS) {
            end = block.getLocation();
        }

        // The box swept along the full look range, plus a block, gathers candidates near the ray.
        // range² is the squared distance limit for a hit.
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(
                player,
                eye,
                end,
                player.getBoundingBox().expandTowards(look.scale(range)).inflate(1.0),
                entity -> entity instanceof LivingEntity && entity.isAlive() && !entity.isSpectator(),
                range * range);
        return hit != null ? hit.getEntity() : null;
    }

    /**
     * While the local player is held, turns a fresh jump press into a struggle and clears all
     * movement input.
     */
    static void onMovementInput(LocalPlayer player, Input input) {
        // The jump edge is tracked even when not held. A jump already down when capture begins is
        // then not taken as a fresh struggle.
        boolean jumpDown = input.jumping;
        boolean jumped = jumpDown && !jumpWasDown;
        jumpWasDown = jumpDown;

        if (!ClientGrabs.isCaptive(player.getId())) {
            return;
        }

        if (jumped) {
            PacketDistributor.sendToServer(GrabActionPayload.of(GrabActionPayload.Action.STRUGGLE));
            // Answer at once rather than waiting for the server.
            ClientGrabs.struggled(player.getId());
            ScreenShake.start(1.5f, 5);
        }

        // Cleared only after the jump has been read, so the struggle registers but the captive
        // does not move.
        input.forwardImpulse = 0f;
        input.leftImpulse = 0f;
        input.right = false;
        input.left = false;
        input.down = false;
        input.up = false;
        input.jumping = false;
        input.shiftKeyDown = false;
    }

    /**
     * Puts every captive where their holder carries them, before anything is drawn.
     */
    static void placeCaptives(Minecraft minecraft) {
        ClientLevel level = minecraft.level;
        if (level == null) {
            return;
        }
        for (var entry : ClientGrabs.holders().entrySet()) {
            Entity captive = level.getEntity(entry.getKey());
            // Skips pairs whose captive is not loaded here, or whose holder is missing or not
            // living.
            if (!(captive != null && level.getEntity(entry.getValue()) instanceof LivingEntity holder)) {
                continue;
            }
            var pos = GrabPose.holdPosition(holder, captive, fastDirection(holder, minecraft.player));
            // On the first frame the position is its own previous, so the captive snaps into place
            // instead of sliding from where it stood.
            var previous = LAST_HOLD.getOrDefault(captive.getId(), pos);
            captive.setPos(pos);
            // Both old-position fields are overwritten, so render interpolation runs from the last
            // placement to this one, not from the captive's own movement.
            captive.xo = captive.xOld = previous.x;
            captive.yo = captive.yOld = previous.y;
            captive.zo = captive.zOld = previous.z;
            captive.setDeltaMovement(Vec3.ZERO);
            LAST_HOLD.put(captive.getId(), pos);
        }
        // Forgets released captives, so a later grab starts without a stale previous position.
        LAST_HOLD.keySet().removeIf(id -> !ClientGrabs.isCaptive(id));
    }

    /**
     * The direction the holder is flying fast in, or {@code null} if they are not. For the local
     * player this is the flight controller's heading; for others, their last movement, or their
     * look when they have not moved.
     */
    private static @Nullable Vec3 fastDirection(
            LivingEntity holder, @Nullable LocalPlayer self) {
        if (holder == self) {
            FlightController controller = FlightController.get();
            return controller.isFast() ? controller.direction() : null;
        }
        if (!holder.isFallFlying()) {
            return null;
        }
        var moved = holder.position().subtract(holder.xo, holder.yo, holder.zo);
        // The 1.0E-4 limit is on squared length: movement under 0.01 blocks counts as standing
        // still.
        return moved.lengthSqr() > 1.0E-4 ? moved.normalize() : holder.getLookAngle();
    }

    /**
     * Applies a pending throw push to the local player, ending any fast flight first.
     */
    private static void applyPush(LocalPlayer player) {
        float[] push = ClientGrabs.takePush();
        if (push == null) {
            return;
        }
        FlightController.get().stopFastFlight(player);
        player.setDeltaMovement(push[0], push[1], push[2]);
    }

    // ---- struggle shudder -------------------------------------------------

    /** Whether the last {@link #beforeRender} pushed a pose. */
    private static boolean shakePushed;

    /**
     * Shudders a captive's model when they struggle; pushes a pose the matching
     * {@link #afterRender} pops.
     */
    static void beforeRender(LivingEntity entity, PoseStack poseStack) {
        float shake = ClientGrabs.struggleShake(entity.getId());
        // A single flag, not a stack: each beforeRender must be matched by its afterRender before
        // the next entity, with no nesting.
        shakePushed = shake > 0f;
        if (!shakePushed) {
            return;
        }
        // The modulo keeps the sine argument small (at most 6000), so float precision does not
        // wear down as uptime grows.
        float t = (Util.getMillis() % 100_000) * 0.06f;
        poseStack.pushPose();
        // Different frequencies per axis keep the jitter irregular; vertical movement is half as
        // strong.
        poseStack.translate(
                STRUGGLE_JERK * shake * Mth.sin(t * 7f),
                STRUGGLE_JERK * 0.5f * shake * Mth.sin(t * 9f),
                STRUGGLE_JERK * shake * Mth.sin(t * 5f));
    }

    static void afterRender(PoseStack poseStack) {
        if (shakePushed) {
            poseStack.popPose();
        }
        shakePushed = false;
    }

    static void reset() {
        charging = false;
        jumpWasDown = false;
        LAST_HOLD.clear();
        ClientGrabs.reset();
    }

    private GrabControls() {}
}

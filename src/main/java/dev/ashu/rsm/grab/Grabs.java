package dev.ashu.rsm.grab;

import dev.ashu.rsm.RawSuperhumanMod;
import dev.ashu.rsm.RsmConfig;
import dev.ashu.rsm.attack.Attacks;
import dev.ashu.rsm.network.GrabStatePayload;
import dev.ashu.rsm.network.PushPayload;
import dev.ashu.rsm.network.ScreenShakePayload;
import dev.ashu.rsm.network.StrugglePayload;
import dev.ashu.rsm.power.Bearer;
import dev.ashu.rsm.power.FlightState;
import dev.ashu.rsm.registry.ModAttachments;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side grabbing: a bearer holds a living entity in front of them ({@link GrabPose}), can throw it
 * ({@link Thrown}) or let go, and a held player can struggle free.
 *
 * <p>While held, the captive is placed at the hold position every tick and takes Slammed damage when the
 * holder collides with something, crashes into the ground from fast flight, or tunnels.
 *
 * <p>Holds are tracked by holder ({@link #BY_HOLDER}) and by captive ({@link #BY_CAPTIVE}) and synced to
 * clients as {@link GrabStatePayload}.
 */
@EventBusSubscriber(modid = "rsm")
public final class Grabs {

    // ---------------------------------------------------------------------------------------------
    // Tags & shared damage types
    // ---------------------------------------------------------------------------------------------

    /** Things the hands physically cannot close around ({@code rsm:ungrabbable}). Bosses are gated by health instead. */
    public static final TagKey<EntityType<?>> UNGRABBABLE = TagKey.create(
            Registries.ENTITY_TYPE, RawSuperhumanMod.id("ungrabbable"));

    /** Damage type of slams and throw impacts, credited to the holder or thrower. */
    public static final ResourceKey<DamageType> SLAMMED = ResourceKey.create(
            Registries.DAMAGE_TYPE, RawSuperhumanMod.id("slammed"));

    /** Damage of one slam. */
    private static final float SLAM_DAMAGE = 1.0F;

    /** One slam per captive per this many ticks. */
    private static final int SLAM_INTERVAL = 10;

    /** Struggles older than this many ticks no longer count. */
    private static final int STRUGGLE_WINDOW = 60;
    /** Presses less than this many ticks after the last one are dropped. */
    private static final int STRUGGLE_MIN_GAP = 2;

    /** How far past {@code GRAB_RANGE} (eye to bounding box) a grab may reach. */
    private static final double REACH_SLACK = 1.0;

    /** The hold ends when the captive gets farther than this from the holder. */
    private static final double MAX_DISTANCE = 24.0;

    /** Counter push on a flying holder. */
    private static final double PUSH_FLYING = 0.45;
    /** Counter push on a holder that isn't flying. */
    private static final double PUSH_GROUND = 1.0;
    /** Upward part of the counter push on a holder that isn't flying. */
    private static final double PUSH_GROUND_LIFT = 0.3;

    /** Teleport flags that leave the held player's rotation as it is. */
    private static final Set<RelativeMovement> KEEP_ROTATION =
            EnumSet.of(RelativeMovement.X_ROT, RelativeMovement.Y_ROT);

    // ---------------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------------

    private static final Map<ServerPlayer, Grab> BY_HOLDER = new HashMap<>();
    /**
     * Every Grab is put into and taken out of both maps together (start and end), so a holder
     * lookup and a captive lookup always agree.
     */
    private static final Map<LivingEntity, Grab> BY_CAPTIVE = new HashMap<>();

    private enum End {
        RELEASE,    // let go, or the hold ended on its own
        THROW,      // thrown: Thrown takes over
        BREAK_FREE  // the captive broke free
    }

    // ---------------------------------------------------------------------------------------------
    // Queries
    // ---------------------------------------------------------------------------------------------

    /** Is this player holding someone or something? */
    public static boolean isHolding(Entity entity) {
        // Only ServerPlayers are ever keys, so any other entity is never holding.
        return BY_HOLDER.containsKey(entity);
    }

    /** Is this entity currently held by someone? Holds are exclusive, so there's never a second carrier. */
    public static boolean isCaptive(Entity entity) {
        return BY_CAPTIVE.containsKey(entity);
    }

    /** The {@link #SLAMMED} source, credited to {@code by}. */
    static DamageSource slammed(ServerPlayer by) {
        return by.level().damageSources().source(SLAMMED, by);
    }

    // ---------------------------------------------------------------------------------------------
    // Grabbing & throwing
    // ---------------------------------------------------------------------------------------------

    /**
     * Whether {@code holder} may hold {@code target} at all right now — every exclusion, with no distance
     * or line-of-sight check.
     */
    public static boolean canGrab(ServerPlayer holder, LivingEntity target) {
        // Checked first so a dead, removed or spectating target is refused before the tag, health
        // and config lookups.
        if (target == holder || !target.isAlive() || target.isRemoved() || target.isSpectator()) return false;
        if (target.getType().is(UNGRABBABLE)) return false;
        if (target.getMaxHealth() > RsmConfig.GRAB_MAX_HEALTH.get()) return false;
        if (BY_CAPTIVE.containsKey(target)) return false;                  // held things are exclusive
        // Non-players pass here; players only when player grabbing is enabled and they aren't in
        // creative.
        return !(target instanceof Player player) || (RsmConfig.GRAB_PLAYERS.get() && !player.isCreative());
    }

    /** {@link #tryGrab(ServerPlayer, LivingEntity)} for a target given by id. */
    public static void tryGrab(ServerPlayer holder, int targetId) {
        if (holder.level().getEntity(targetId) instanceof LivingEntity target) tryGrab(holder, target);
    }

    /**
     * Holds {@code target} if the holder is a bearer able to grab, holds nothing and isn't held, the target
     * is grabbable, within range and visible from the holder's eye.
     */
    public static void tryGrab(ServerPlayer holder, LivingEntity target) {
        if (!Bearer.isBearer(holder) || holder.isSpectator() || !holder.isAlive() || holder.isPassenger()
                || holder.isSleeping())
            return;
        // A player holds at most one thing and can't grab while being held, so no one is ever both
        // holder and captive.
        if (BY_HOLDER.containsKey(holder) || BY_CAPTIVE.containsKey(holder)) return;

        if (!canGrab(holder, target)) return;

        // Range and line of sight, measured to the closest point of the target's box.
        Vec3 eye = holder.getEyePosition();
        Vec3 closest = Attacks.closestPoint(target.getBoundingBox(), eye);
        double reach = RsmConfig.GRAB_RANGE.get() + REACH_SLACK;
        // Compared squared: a GRAB_RANGE of 3 gives a reach of 4, so the limit is 16.
        if (closest.distanceToSqr(eye) > reach * reach) return;
        if (!Attacks.isVisible(holder.serverLevel(), holder, eye, target, closest)) return;

        start(holder, target);
    }

    private static void start(ServerPlayer holder, LivingEntity captive) {
        if (captive instanceof ServerPlayer player) {
            // A held player drops whatever they were holding, so holds never chain.
            Grab own = BY_HOLDER.get(player);
            if (own != null) end(own, End.RELEASE);
            player.getData(ModAttachments.FLIGHT).reset();   // a held player stops flying
        }
        // A riding or ridden captive would be moved by its mount or carry its passengers; both
        // links are cut before it is placed by hand.
        captive.stopRiding();
        captive.ejectPassengers();

        Grab grab = new Grab(holder, captive);
        BY_HOLDER.put(holder, grab);
        BY_CAPTIVE.put(captive, grab);
        // Tells clients the captive's id; end sends -1 for the same holder.
        sync(grab, captive.getId());

        holder.level().playSound(null, captive.getX(), captive.getEyeY(), captive.getZ(),
                SoundEvents.PLAYER_ATTACK_KNOCKBACK, SoundSource.PLAYERS, 0.8F, 1.3F);
    }

    /** Throws whatever {@code holder} carries — if anything. */
    public static void throwCaptive(ServerPlayer holder) {
        Grab grab = BY_HOLDER.get(holder);
        if (grab == null) return;

        FlightState flight = holder.getData(ModAttachments.FLIGHT);
        // Fast flight adds its speed to the throw.
        double speed = RsmConfig.THROW_SPEED.get() + (flight.isFast() ? flight.speed : 0.0);
        // The hold ends before the throw starts: a captive still in BY_CAPTIVE would end its throw
        // on the first Thrown tick. THROW also skips the anvil effect.
        end(grab, End.THROW);
        // Speed is divided by 20 to give a per-tick velocity: a total speed of 20 moves one block
        // per tick.
        Thrown.start(grab.captive, holder, holder.getLookAngle().scale(speed / 20.0));

        holder.level().playSound(null, holder.getX(), holder.getEyeY(), holder.getZ(),
                SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 0.6F);
    }

    /** Drops the carrier's grip entirely. No-op without one. */
    public static void releaseByHolder(ServerPlayer holder) {
        Grab grab = BY_HOLDER.get(holder);
        if (grab != null) end(grab, End.RELEASE);
    }

    /**
     * One struggle by a held player. Drops presses that come too fast, and once the window holds enough
     * struggles ({@code BREAK_FREE_JUMPS}, or {@code BREAK_FREE_JUMPS_BEARER} for bearers), breaks the hold.
     */
    public static void struggle(ServerPlayer captive) {
        Grab grab = BY_CAPTIVE.get(captive);
        if (grab == null) return;

        long now = captive.level().getGameTime();
        Long last = grab.struggles.peekLast();
        // Presses 0 or 1 tick after the last one are ignored, so holding the key doesn't pile up
        // struggles.
        if (last != null && now - last < STRUGGLE_MIN_GAP) return;   // a tap is one press

        grab.struggles.addLast(now);
        while (now - grab.struggles.getFirst() >= STRUGGLE_WINDOW) grab.struggles.removeFirst();

        // Everyone watching sees the captive struggle.
        PacketDistributor.sendToPlayersTrackingEntity(captive, new StrugglePayload(captive.getId()));

        int needed = Bearer.isBearer(captive)
                ? RsmConfig.BREAK_FREE_JUMPS_BEARER.get() : RsmConfig.BREAK_FREE_JUMPS.get();
        // With a setting of 1 or less, every counted press breaks free.
        if (grab.struggles.size() >= needed) end(grab, End.BREAK_FREE);
    }

    /**
     * Breaks a held player free and pushes the holder away from them. Returns whether the player was held.
     */
    public static boolean counter(ServerPlayer captive) {
        Grab grab = BY_CAPTIVE.get(captive);
        if (grab == null) return false;

        // The hold ends first; the holder is still read from the ended Grab to aim the push.
        end(grab, End.BREAK_FREE);

        // Horizontal direction from captive to holder, falling back to the captive's look, then to +X.
        ServerPlayer holder = grab.holder;
        Vec3 away = holder.position().subtract(captive.position()).multiply(1.0, 0.0, 1.0);
        // A captive standing right above or below the holder has no horizontal offset (under 0.001
        // blocks); the look direction is used instead.
        if (away.lengthSqr() < 1.0E-6) away = captive.getLookAngle().multiply(1.0, 0.0, 1.0);
        // Looking straight up or down leaves no horizontal look either.
        if (away.lengthSqr() < 1.0E-6) away = new Vec3(1.0, 0.0, 0.0);
        away = away.normalize();

        // This is the player's abilities flag, not the mod's FlightState.
        boolean flying = holder.getAbilities().flying;
        Vec3 push = away.scale(flying ? PUSH_FLYING : PUSH_GROUND)
                .add(0, flying ? 0 : PUSH_GROUND_LIFT, 0);

        // The push is applied by the holder's client.
        if (holder.connection != null) {
            PacketDistributor.sendToPlayer(holder, new PushPayload((float) push.x, (float) push.y, (float) push.z));
            PacketDistributor.sendToPlayer(holder, new ScreenShakePayload(2.0F, 8));
        }
        return true;
    }

    /**
     * Marks that the holder just tunnelled; the next slam check counts it as a hit.
     */
    public static void markTunnelled(ServerPlayer holder) {
        Grab grab = BY_HOLDER.get(holder);
        // Cleared by the next slam check whether or not a hit lands.
        if (grab != null) grab.tunnelled = true;
    }

    /**
     * Ends {@code grab} and tells clients. Breaking free also plays the anvil effect at the captive.
     */
    private static void end(Grab grab, End how) {
        BY_HOLDER.remove(grab.holder);
        BY_CAPTIVE.remove(grab.captive);
        // A captive id of -1 tells clients the holder holds nothing.
        sync(grab, -1);

        if (how == End.BREAK_FREE) anvil(grab.captive);
    }

    /**
     * Anvil landing sound and anvil block particles at the captive.
     */
    private static void anvil(LivingEntity captive) {
        // Particles and sound can only be sent from a ServerLevel.
        if (!(captive.level() instanceof ServerLevel level)) return;
        level.playSound(null, captive.getX(), captive.getEyeY(), captive.getZ(),
                SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 0.8F, 1.0F);
        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ANVIL.defaultBlockState()),
                captive.getX(), captive.getY(0.75), captive.getZ(), 30, 0.3, 0.3, 0.3, 0.15);
    }

    private static void sync(Grab grab, int captiveId) {
        GrabStatePayload payload = new GrabStatePayload(grab.holder.getId(), captiveId);
        // The holder and everyone tracking them, plus the held player themselves.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(grab.holder, payload);
        // The captive player is also sent the state directly, besides the holder and the holder's
        // trackers.
        if (grab.captive instanceof ServerPlayer player && player.connection != null)
            PacketDistributor.sendToPlayer(player, payload);
    }

    // ---------------------------------------------------------------------------------------------
    // Server tick — riding the carrier along
    // ---------------------------------------------------------------------------------------------

    @SubscribeEvent
    static void onServerTick(ServerTickEvent.Post event) {
        // Iterates a copy because end removes entries from BY_HOLDER mid-loop.
        for (Grab grab : List.copyOf(BY_HOLDER.values())) {
            // Checked before hold so a gone, dead or distant captive is never moved again.
            if (isOver(grab)) {
                end(grab, End.RELEASE);
                continue;
            }

            FlightState flight = grab.holder.getData(ModAttachments.FLIGHT);
            hold(grab, flight);
            // Runs after hold; slam reads the holder's collisions, not the captive's.
            slam(grab, flight);
        }

        // Runs after the holds, so a throw whose entity was grabbed again this tick sees it as
        // captive and ends.
        Thrown.tickAll();
    }

    /** Whether the hold must end: either side gone or unable, different levels, or too far apart. */
    private static boolean isOver(Grab grab) {
        ServerPlayer holder = grab.holder;
        LivingEntity captive = grab.captive;
        // The holder conditions of tryGrab, rechecked every tick, plus removal.
        if (holder.isRemoved() || !holder.isAlive() || holder.isSpectator() || !Bearer.isBearer(holder)
                || holder.isPassenger() || holder.isSleeping()) return true;
        if (captive.isRemoved() || !captive.isAlive() || captive.level() != holder.level()) return true;
        // The captive's maximum health and the player-grab setting are not rechecked; only
        // spectator and creative end the hold.
        if (captive instanceof Player player && (player.isSpectator() || player.isCreative())) return true;
        return captive.distanceToSqr(holder) > MAX_DISTANCE * MAX_DISTANCE;
    }

    /**
     * Places the captive at the hold position, using the flight direction while flying fast. Players are
     * moved with a teleport that keeps their rotation; other entities are set in place.
     */
    private static void hold(Grab grab, FlightState flight) {
        LivingEntity captive = grab.captive;
        // No direction outside fast flight.
        Vec3 pos = GrabPose.holdPosition(grab.holder, captive, flight.isFast() ? flight.direction : null);

        // Placed each tick, so any velocity would only pile up; zeroing fall distance means a
        // released captive's fall is counted only from the release.
        captive.setDeltaMovement(Vec3.ZERO);   // the captive is placed each tick, not moved
        captive.resetFallDistance();

        if (captive instanceof ServerPlayer player && player.connection != null) {
            // The client controls its own player's position, so a held player is moved with a
            // teleport packet rather than setPos.
            player.connection.teleport(pos.x, pos.y, pos.z,
                    player.getYRot(), player.getXRot(), KEEP_ROTATION);
        } else {
            captive.setPos(pos);
            // Stops the mob's pathfinding from pulling it away from the hold position.
            if (captive instanceof Mob mob) mob.getNavigation().stop();   // no pathfinder tug-of-war with our hand
        }
    }

    /**
     * The captive takes a Slammed hit when the holder hits a wall or the ceiling, lands right after fast
     * flight, or has just tunnelled: at most one hit per {@link #SLAM_INTERVAL} ticks.
     */
    private static void slam(Grab grab, FlightState flight) {
        ServerPlayer holder = grab.holder;
        // Collided vertically but not below, so above.
        boolean ceiling = holder.verticalCollision && !holder.verticalCollisionBelow;
        // wasFast is last tick's value: fast flight may already have ended on the landing tick.
        boolean crashed = grab.wasFast && holder.verticalCollisionBelow;
        boolean hit = grab.tunnelled || holder.horizontalCollision || ceiling || crashed;
        // A tunnel flag raised during the cooldown is used up without a hit.
        grab.tunnelled = false;
        // Updated every tick, before the cooldown check, so it always reflects the previous tick.
        grab.wasFast = flight.isFast();

        long now = holder.level().getGameTime();
        if (!hit || now - grab.lastSlam < SLAM_INTERVAL) return;
        grab.lastSlam = now;

        // Credited to the holder.
        grab.captive.hurt(slammed(holder), SLAM_DAMAGE);
    }

    /**
     * A held entity takes no suffocation, cramming or fall damage.
     */
    @SubscribeEvent
    static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!BY_CAPTIVE.containsKey(event.getEntity())) return;
        DamageSource source = event.getSource();
        // Being placed inside blocks, crowded or carried high would otherwise hurt the captive
        // every tick.
        if (source.is(DamageTypes.IN_WALL) || source.is(DamageTypes.CRAMMING) || source.is(DamageTypes.FALL))
            event.setCanceled(true);
    }

    @SubscribeEvent
    static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Ends the hold whether the player leaving was the holder or the captive.
        Grab grab = grabOf(event.getEntity());
        if (grab != null) end(grab, End.RELEASE);
    }

    /** Late watchers can't know a hold began before they arrived — hand them the pose. */
    @SubscribeEvent
    static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only player holders exist, and only player watchers get packets.
        if (event.getTarget() instanceof ServerPlayer holder
                && event.getEntity() instanceof ServerPlayer watcher) {
            Grab grab = BY_HOLDER.get(holder);
            if (grab != null) PacketDistributor.sendToPlayer(watcher,
                    new GrabStatePayload(holder.getId(), grab.captive.getId()));
        }
    }

    @SubscribeEvent
    static void onServerStopped(ServerStoppedEvent event) {
        // Static state outlives a server instance, so a later world in the same process would
        // otherwise start with stale holds.
        BY_HOLDER.clear();
        BY_CAPTIVE.clear();
        Thrown.clear();
    }

    @Nullable
    private static Grab grabOf(Entity entity) {
        Grab grab = BY_HOLDER.get(entity);
        return grab != null ? grab : BY_CAPTIVE.get(entity);
    }

    private Grabs() {
    }
}

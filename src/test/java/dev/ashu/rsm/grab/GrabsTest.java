/*
 * Drives the server's grab jobs from their real starts: one-tick key presses, GrabActionPayloads
 * sent with Network.fromClient, host ticks and host events. world() lays a stone floor at y 0 over
 * x -8 to 8 and z -8 to 40. It makes the local player a bearer at (0.5, 1, 0.5) with yaw 0 and
 * spawns a zombie at z 2.5. Tests that change RsmConfig restore the defaults in finally.
 */
package dev.ashu.rsm.grab;

import static dev.ashu.rsm.network.GrabActionPayload.Action.GRAB;
import static dev.ashu.rsm.network.GrabActionPayload.Action.STRUGGLE;
import static dev.ashu.rsm.network.GrabActionPayload.Action.THROW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ashu.rsm.RsmConfig;
import dev.ashu.rsm.client.ClientGrabs;
import dev.ashu.rsm.client.ModKeys;
import dev.ashu.rsm.network.BreakthroughPayload;
import dev.ashu.rsm.network.GrabActionPayload;
import dev.ashu.rsm.network.GrabStatePayload;
import dev.ashu.rsm.network.StrugglePayload;
import dev.ashu.rsm.power.FlightState;
import dev.ashu.rsm.registry.ModAttachments;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Network;

/** The server's grab jobs (2 to 11), each run from its start: a key, a payload, a tick or a host event. */
class GrabsTest {
	private static final BlockState STONE = Blocks.STONE.defaultBlockState();
	private Host host;
	/** The local client's player, a bearer facing +Z, with a zombie two blocks in front. */
	private ServerPlayer bearer;
	private Mob zombie;

	@BeforeEach
	void world() {
		host = Host.boot().newWorld();
		host.fill(-8, 0, -8, 8, 0, 40, STONE);
		bearer = host.join(true, 0.5, 1, 0.5, 0);
		host.giveEffect(bearer, "rsm:bearer");
		zombie = zombie(2.5);
	}

	/**
	 * Holding a key down for exactly one tick counts as a tap. The throw test keeps GRAB down for
	 * longer, which turns the hold into a throw.
	 */
	private void press(KeyMapping key) {
		key.setDown(true);
		host.tick();
		key.setDown(false);
	}

	/** A player who is not the local one, a bearer if asked. */
	private ServerPlayer player(boolean bearer, double x, double z) {
		ServerPlayer player = host.join(false, x, 1, z, 0);
		if (bearer) host.giveEffect(player, "rsm:bearer");
		return player;
	}

	private Mob zombie(double z) {
		return host.spawn(EntityType.ZOMBIE, 0.5, 1, z);
	}

	private void send(ServerPlayer from, GrabActionPayload.Action action) {
		Network.fromClient(from, GrabActionPayload.of(action));
	}

	/** {@code holder}'s client asks to grab {@code target}; whether it is held now. */
	private boolean grab(ServerPlayer holder, Entity target) {
		Network.fromClient(holder, new GrabActionPayload(GRAB, target.getId()));
		// Both sides are checked, so a holder marked as holding without the target marked as
		// captive still counts as no grab.
		return Grabs.isHolding(holder) && Grabs.isCaptive(target);
	}

	private float damage(LivingEntity entity) {
		// Entities spawn at full health, so missing health equals the damage taken so far.
		return entity.getMaxHealth() - entity.getHealth();
	}

	@Test
	void grabHoldsTheTargetInFrontEveryTickAndTellsTheClients() {
		// This watcher is not in the grab, yet it must still receive the GrabStatePayload.
		ServerPlayer watcher = player(false, 5, 0);
		// The zombie is given a path so the test can check that being held ends its pathing.
		zombie.getNavigation().moveTo(5, 1, 5, 1);
		press(ModKeys.GRAB);
		assertTrue(Grabs.isCaptive(zombie) && ClientGrabs.isHolding(bearer.getId()));
		assertTrue(Network.SENT.contains(new Network.Sent(watcher, new GrabStatePayload(bearer.getId(), zombie.getId()))));
		bearer.setDeltaMovement(0.3, 0, 0);
		host.tick();
		assertEquals(GrabPose.holdPosition(bearer, zombie, null), zombie.position());
		assertTrue(zombie.getNavigation().isDone());
	}

	@Test
	void grabIsRefusedWhenEitherSideMayNotHoldOrBeHeld() {
		// At yaw 180 the bearer faces away from the zombie, so its client finds nothing to send.
		bearer.setYRot(180);
		press(ModKeys.GRAB);
		assertFalse(Grabs.isHolding(bearer), "the client sends nothing with nothing living under the crosshair");
		bearer.setYRot(0);
		// Each case makes a fresh bearer at (0.5, 0.5) unable to grab in one way: no effect,
		// spectator mode, dead, riding, sleeping, already holding, or already held. The last two
		// use assertTrue inside the lambda to make sure that state was set up.
		for (Consumer<ServerPlayer> unable : List.<Consumer<ServerPlayer>>of(holder -> holder.activeEffects.clear(),
				holder -> holder.setGameMode(GameType.SPECTATOR), holder -> holder.setHealth(0),
				holder -> holder.startRiding(zombie(2)), holder -> holder.startSleeping(new BlockPos(0, 1, 0)),
				holder -> assertTrue(grab(holder, zombie(1.5))), holder -> assertTrue(grab(player(true, 0, 0), holder)))) {
			ServerPlayer holder = player(true, 0.5, 0.5);
			unable.accept(holder);
			assertFalse(grab(holder, zombie));
		}
		Mob dead = zombie(2), held = zombie(2), walled = zombie(3);
		dead.setHealth(0);
		assertTrue(grab(player(true, 0, 2), held));
		ServerPlayer spectator = player(false, 0.5, 2), creative = player(false, 0.5, 2);
		spectator.setGameMode(GameType.SPECTATOR);
		creative.setGameMode(GameType.CREATIVE);
		// A stone wall at z 2, from y 1 to 3, stands between the bearer and the zombie at z 3.
		host.fill(-1, 1, 2, 2, 3, 2, STONE);
		// The other refused targets are the bearer itself, a dead zombie, a zombie already held, a
		// spectator, a creative player, a zombie 5.5 blocks to the side and a ghast 3.5 blocks to
		// the other side.
		for (Entity target : List.of(bearer, dead, held, spectator, creative, walled,
				host.spawn(EntityType.ZOMBIE, 6, 1, 0.5), host.spawn(EntityType.GHAST, -3, 1, 0.5)))
			assertFalse(grab(bearer, target));
		try {
			// A 10-health cap refuses the zombie, whose maximum health is 20.
			RsmConfig.GRAB_MAX_HEALTH.set(10.0);
			assertFalse(grab(bearer, zombie));
			RsmConfig.GRAB_MAX_HEALTH.set(100.0);
			RsmConfig.GRAB_PLAYERS.set(false);
			assertFalse(grab(bearer, player(false, 0.5, 1.5)));
		} finally {
			// Resetting in finally keeps a failed assertion from leaving other tests with a
			// changed config.
			RsmConfig.GRAB_MAX_HEALTH.set(100.0);
			RsmConfig.GRAB_PLAYERS.set(true);
		}
		assertTrue(grab(bearer, player(false, 0.5, 1.5)));
	}

	@Test
	void throwFliesAlongTheLookAndSlamsOnImpact() {
		// A stone wall at z 12, from y 1 to 4, is the surface the thrown zombie hits.
		host.fill(-8, 1, 12, 8, 4, 12, STONE);
		press(ModKeys.GRAB);
		ModKeys.GRAB.setDown(true);
		// The GRAB key has been down for 8 ticks in all, and that is still a hold. One more tick
		// throws.
		host.tick(7);
		assertTrue(Grabs.isHolding(bearer), "a shorter hold is no throw");
		host.tick();
		// The base throw speed is 2 blocks per tick along the look, which here is +Z.
		assertEquals(new Vec3(0, 0, 2), zombie.getDeltaMovement());
		host.tick(4);
		assertEquals(0, damage(zombie));
		host.tick(2);
		// The slam deals 10 damage from the SLAMMED damage type and names the thrower as its
		// source.
		assertEquals(10, damage(zombie));
		assertTrue(zombie.getLastDamageSource().is(Grabs.SLAMMED) && zombie.getLastDamageSource().getEntity() == bearer);
	}

	@Test
	void throwsAddTheFlightSpeedCountPlayersAfterThreeTicksAndGiveUpAfter200() {
		FlightState flight = bearer.getData(ModAttachments.FLIGHT);
		flight.fast = true;
		// 20 blocks per second is 1 block per tick. It adds to the base 2, giving (0, 0, 3).
		flight.speed = 20;
		assertTrue(grab(bearer, zombie));
		send(bearer, THROW);
		assertEquals(new Vec3(0, 0, 3), zombie.getDeltaMovement());
		flight.reset();
		// The floor is cleared from z 2 onward, so the zombie keeps flying without landing.
		host.fill(-8, 0, 2, 8, 0, 40, Blocks.AIR.defaultBlockState());
		host.tick(200);
		int y = (int) Math.floor(zombie.getY()) - 2, z = (int) Math.floor(zombie.getZ());
		// A floor placed 2 blocks under the zombie after 200 ticks. It lands within 3 ticks but
		// takes no damage, because the throw has already been given up.
		host.fill(-1, y, z - 1, 1, y, z + 1, STONE);
		host.tick(3);
		assertTrue(zombie.verticalCollision);
		assertEquals(0, damage(zombie), "the throw was dropped before it landed");

		ServerPlayer captive = player(false, 0.5, 2.5);
		// This wall at z 3 is right in front of the held player. Impacts in the first three ticks
		// of a player's flight do no damage; the fourth tick gives the 10-damage slam.
		host.fill(-8, 1, 3, 8, 4, 3, STONE);
		assertTrue(grab(bearer, captive));
		send(bearer, THROW);
		host.tick(3);
		assertEquals(0, damage(captive));
		host.tick();
		assertEquals(10, damage(captive));
	}

	@Test
	void releaseEndsTheHoldAndTellsTheClients() {
		press(ModKeys.GRAB);
		press(ModKeys.RELEASE);
		assertFalse(Grabs.isCaptive(zombie) || ClientGrabs.isHolding(bearer.getId()));
	}

	@Test
	void aHeldPlayersJumpsBreakTheHold() {
		ServerPlayer holder = player(true, 0.5, 4);
		// Clearing the effect makes the local player an ordinary captive.
		bearer.activeEffects.clear();
		bearer.setYRot(90);
		assertTrue(grab(holder, bearer));
		for (int jump = 1; jump <= 12; jump++) {
			assertTrue(Grabs.isCaptive(bearer), "struggle " + jump);
			// Each jump press must zero the captive's forward input. The captive must also stay at
			// the hold point with its yaw kept at 90.
			host.minecraft.player.input.forwardImpulse = 1;
			press(host.keyJump);
			assertEquals(0, host.minecraft.player.input.forwardImpulse);
			assertEquals(GrabPose.holdPosition(holder, bearer, null), bearer.position());
			assertEquals(90, bearer.getYRot());
			host.tick();
		}
		// The captive is checked before each jump, so it is still held after 11 jumps, and the
		// 12th frees it. The holder is then sent a StrugglePayload, and an anvil landing sound and
		// anvil block particle are played.
		assertFalse(Grabs.isCaptive(bearer));
		assertTrue(Network.SENT.contains(new Network.Sent(holder, new StrugglePayload(bearer.getId()))));
		assertTrue(host.level.sounds.contains(SoundEvents.ANVIL_LAND));
		assertTrue(host.level.particles.get(0) instanceof BlockParticleOption particle
				&& particle.state() == Blocks.ANVIL.defaultBlockState());
	}

	@Test
	void struggleDropsFastPressesCountsSixtyTicksAndABearerNeedsFour() {
		ServerPlayer captive = player(false, 0.5, 2.5);
		assertTrue(grab(bearer, captive));
		// All 24 of these sends arrive in the same tick.
		for (int i = 0; i < 24; i++) send(captive, STRUGGLE);
		// Eleven more sends, 6 ticks apart, span 66 ticks, so the burst falls outside the 60-tick
		// window. This leaves fewer than the twelve struggles that freed a non-bearer in the jump
		// test.
		for (int i = 0; i < 11; i++) {
			host.tick(6);
			send(captive, STRUGGLE);
		}
		assertTrue(Grabs.isCaptive(captive), "the first struggle is out of the window");
		send(bearer, GrabActionPayload.Action.RELEASE);
		host.giveEffect(captive, "rsm:bearer");
		assertTrue(grab(bearer, captive));
		// A captive that is a bearer breaks free after four struggles sent 2 ticks apart.
		for (int i = 1; i <= 4; i++) {
			assertTrue(Grabs.isCaptive(captive));
			host.tick(2);
			send(captive, STRUGGLE);
		}
		assertFalse(Grabs.isCaptive(captive));
	}

	@Test
	void counterFreesTheHeldPlayerAndPushesTheHolderOnce() {
		ServerPlayer captive = player(false, 0.5, 2.5);
		// counter returns false for a player who is not held.
		assertFalse(Grabs.counter(captive));
		assertTrue(grab(bearer, captive));
		assertTrue(Grabs.counter(captive) && !Grabs.isHolding(bearer));
		host.tick();
		// The freed captive pushes the holder, here the local bearer, once: up 0.3 and 1 block
		// back along -Z, away from the captive.
		assertEquals(new Vec3(0, 0.3F, -1), host.minecraft.player.getDeltaMovement());
		host.frame(0);
		// The roll reads 1.75 degrees, which equals 2 × 7/8.
		assertEquals(2.0 * 7 / 8, Math.abs(host.cameraRoll), 1.0E-4);
		host.minecraft.player.setDeltaMovement(Vec3.ZERO);
		host.tick();
		// After the motion is zeroed, another tick adds nothing, so the push is applied only once.
		assertEquals(Vec3.ZERO, host.minecraft.player.getDeltaMovement());
	}

	@Test
	void theCaptiveIsSlammedAtWallsCeilingsAndLandingFromFastFlightAtMostEveryTenTicks() {
		press(ModKeys.GRAB);
		// A stone wall at x 1 beside the bearer. Ten ticks of pushing into it slam the captive
		// only once, for 1 damage.
		host.fill(1, 1, -2, 1, 3, 2, STONE);
		for (int tick = 0; tick < 10; tick++) {
			bearer.setDeltaMovement(1, 0, 0);
			host.tick();
		}
		assertEquals(1, damage(zombie));
		// A ceiling at y 3 over the bearer, moved upward, gives a second slam for 2 damage.
		host.fill(-1, 3, -1, 0, 3, 1, STONE);
		bearer.setDeltaMovement(0, 1, 0);
		host.tick();
		assertEquals(2, damage(zombie));
		// Waiting 10 ticks lets the next slam count.
		host.tick(10);
		FlightState flight = bearer.getData(ModAttachments.FLIGHT);
		flight.fast = true;
		flight.direction = new Vec3(-1, 0, 0);
		host.tick();
		// With fast flight on, the hold point uses the flight direction.
		assertEquals(GrabPose.holdPosition(bearer, zombie, flight.direction), zombie.position());
		assertEquals(2, damage(zombie), "flying fast on the ground is no landing yet");
		// Ending fast flight while on the ground counts as a landing and gives the third slam.
		flight.reset();
		host.tick();
		assertEquals(3, damage(zombie));
	}

	@Test
	void aHeldEntityTakesNoSuffocationCrammingOrFallDamage() {
		press(ModKeys.GRAB);
		for (var type : List.of(DamageTypes.IN_WALL, DamageTypes.CRAMMING, DamageTypes.FALL, DamageTypes.GENERIC))
			zombie.hurt(zombie.level().damageSources().source(type, null), 3);
		// Only the GENERIC hit lands. The in-wall, cramming and fall hits are all ignored.
		assertEquals(3, damage(zombie));
	}

	@Test
	void aHoldEndsWhenASideIsGoneUnableAwayOrLogsOutAndWhenTheServerStops() {
		// Each way to end a hold, in turn: the captive dies or is discarded, the bearer loses the
		// effect or becomes a spectator, the captive moves to another level, or the captive moves
		// 30 blocks away.
		List<Runnable> ends = List.of(() -> zombie.setHealth(0), () -> zombie.discard(),
				() -> bearer.activeEffects.clear(), () -> bearer.setGameMode(GameType.SPECTATOR),
				() -> zombie.setLevel(new ServerLevel()), () -> zombie.setPos(0.5, 1, 30));
		for (Runnable end : ends) {
			// world() runs again for each case, so each one starts from a fresh hold.
			world();
			assertTrue(grab(bearer, zombie));
			end.run();
			host.tick();
			assertFalse(Grabs.isHolding(bearer), "end " + ends.indexOf(end));
		}
		ServerPlayer captive = player(false, 0.5, 2.5);
		assertTrue(grab(bearer, captive));
		// A logout and a server stop end the hold at once, with no tick in between.
		host.logout(captive);
		assertFalse(Grabs.isHolding(bearer));
		assertTrue(grab(bearer, zombie(2.5)));
		host.stop();
		assertFalse(Grabs.isHolding(bearer));
	}

	@Test
	void aLateWatcherIsSentTheHold() {
		press(ModKeys.GRAB);
		// A player who joins after the grab is still sent the hold.
		ServerPlayer watcher = player(false, 5, 0);
		assertTrue(Network.SENT.contains(new Network.Sent(watcher, new GrabStatePayload(bearer.getId(), zombie.getId()))));
	}

	@Test
	void breakthroughFromABearerDestroysTheBlocksAndSlams() {
		press(ModKeys.GRAB);
		List<BlockPos> blocks = List.of(new BlockPos(3, 0, 3), new BlockPos(4, 0, 3), new BlockPos(0, 0, 30));
		// This sender is not a bearer, so its identical list breaks nothing.
		Network.fromClient(player(false, 3, 3), new BreakthroughPayload(blocks));
		assertFalse(host.level.getBlockState(blocks.get(0)).isAir());
		Network.fromClient(bearer, new BreakthroughPayload(blocks));
		// The two nearby blocks break. (0, 0, 30) is beyond reach and stays.
		assertTrue(blocks.stream().limit(2).allMatch(pos -> host.level.getBlockState(pos).isAir()));
		assertFalse(host.level.getBlockState(blocks.get(2)).isAir());
		host.tick();
		assertEquals(1, damage(zombie));
	}
}

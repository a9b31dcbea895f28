/*
 * Drives the client-side jobs through payloads sent with Network.toClient, through host ticks and
 * frames, and through logouts. Each test starts in a fresh world: the local player stands at (0.5,
 * 1, 0.5), and another player at z 3.5 has yaw 180. Millisecond-timed animations advance by
 * raising millis, which a replaced Util.timeSource reads; clock() restores the real time source
 * after each test.
 */
package dev.ashu.rsm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ashu.rsm.grab.GrabPose;
import dev.ashu.rsm.network.ClapPayload;
import dev.ashu.rsm.network.GrabStatePayload;
import dev.ashu.rsm.network.IncandescencePayload;
import dev.ashu.rsm.network.ScreenShakePayload;
import dev.ashu.rsm.network.StrugglePayload;

import net.minecraft.Util;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Host;
import standin.Network;

/** The client's jobs (12 to 19), each from a payload, a tick, a frame or leaving the world. */
class ClientJobsTest {
	private Host host;
	/** The local client's player on the server, and another player that the client sees. */
	private ServerPlayer self, other;
	/** The wall clock, in milliseconds. */
	private long millis = 1_000_000;

	@BeforeEach
	void world() {
		// Util.timeSource counts nanoseconds, hence the factor of 1,000,000. The lambda reads the
		// field on every call, so raising millis moves the clock.
		Util.timeSource = () -> millis * 1_000_000;
		host = Host.boot().newWorld();
		// The first argument marks the joined player as the local client's player; the last
		// argument is yaw.
		self = host.join(true, 0.5, 1, 0.5, 0);
		other = host.join(false, 0.5, 1, 3.5, 180);
	}

	@AfterEach
	void clock() {
		Util.timeSource = System::nanoTime;
	}

	@Test
	void screenShakeRollsTheCameraFadingLinearlyAndAWeakerOneDoesNotCutIt() {
		// A 4-degree shake over 10 ticks. After 5 ticks the roll is 2 degrees (4 × 5/10), which
		// shows a linear fade.
		Network.toClient(self, new ScreenShakePayload(4, 10));
		host.frame(0);
		assertEquals(4, Math.abs(host.cameraRoll), 1.0E-4);
		host.tick(5);
		// A weaker but longer shake arrives mid-fade. The roll still reads 2 degrees and then 0
		// after the first shake's 10 ticks, so the weaker shake neither replaced nor extended it.
		Network.toClient(self, new ScreenShakePayload(1, 40));
		host.frame(0);
		assertEquals(2, Math.abs(host.cameraRoll), 1.0E-4);
		host.tick(5);
		host.frame(0);
		assertEquals(0, host.cameraRoll);
	}

	@Test
	void aClapRaisesBothFirstPersonArmsInPlaceOfTheHandsFor450Milliseconds() {
		// The clap goes to the local player's own id, so the first-person arm draws are what
		// change.
		Network.toClient(self, new IncandescencePayload(self.getId(), 100));
		Network.toClient(self, new ClapPayload(self.getId()));
		host.tick(2);
		// 200 ms into the clap, every listed arm draw is raised to -π/2 pitch.
		millis += 200;
		host.frame(0);
		for (String arm : new String[] {"wide/right_arm", "wide/left_arm", "skin_wide/right_arm"})
			assertEquals(-Mth.HALF_PI, host.hands.of(arm).get(0).xRot(), 1.0E-4, arm);
		// 460 ms is past the 450 ms clap. The left arm is no longer drawn and the right arm is
		// back at pitch 0.
		millis += 260;
		host.frame(0);
		assertTrue(host.hands.of("wide/left_arm").isEmpty());
		assertEquals(0, host.hands.of("wide/right_arm").get(0).xRot());
	}

	@Test
	void theGlowDrawsFullBrightShellsInTheRampColourAndCools() {
		// A heat of 100 becomes a glow target of 1.0, since the handler divides by 100.
		Network.toClient(self, new IncandescencePayload(other.getId(), 100));
		host.tick(2);
		host.frame(0);
		Frame.Draw body = host.world.of("skin_wide/body").get(0);
		assertTrue(body.light() == LightTexture.FULL_BRIGHT && body.color() == IncandescenceRenderer.color(1));
		// With a bare head the head is drawn in the skin shell. After a helmet is equipped, the
		// armour shell draws the head instead.
		assertTrue(host.world.of("skin_wide/head").size() == 1 && host.world.of("armor_wide/head").isEmpty());
		other.setItemSlot(EquipmentSlot.HEAD, new ItemStack(new ArmorItem()));
		host.tick();
		host.frame(0);
		assertTrue(host.world.of("skin_wide/head").isEmpty() && host.world.of("armor_wide/head").size() == 1);
		// Making the player invisible removes every full-bright draw, even while some heat is
		// still left.
		other.setInvisible(true);
		Network.toClient(self, new IncandescencePayload(other.getId(), 0));
		host.tick(20);
		host.frame(0);
		assertTrue(host.world.draws.stream().noneMatch(draw -> draw.light() == LightTexture.FULL_BRIGHT));
		// Once the target drops to 0, heat reads 0.5 after 20 ticks and 0 after 40.
		assertEquals(0.5F, IncandescenceGlow.heat(other.getId(), 1), 1.0E-4);
		host.tick(20);
		assertEquals(0, IncandescenceGlow.heat(other.getId(), 1), 1.0E-4);
		Network.toClient(self, new IncandescencePayload(other.getId(), 100));
		// A logout clears the glow even though heat 100 was sent just before.
		host.logout(other);
		host.tick();
		assertEquals(0, IncandescenceGlow.heat(other.getId(), 1));
	}

	@Test
	void eachFramePlacesACaptiveInFrontOfItsHolderBetweenItsLastTwoPlacements() {
		// The captive is fetched from the client level by id, since GrabStatePayload carries only
		// ids.
		Entity captive = host.clientLevel.getEntity(host.spawn(EntityType.ZOMBIE, 5, 1, 5).getId());
		Network.toClient(self, new GrabStatePayload(other.getId(), captive.getId()));
		host.frame(0);
		// A null third argument gives the hold point with no flight heading.
		Vec3 first = GrabPose.holdPosition(other, captive, null);
		assertEquals(first, captive.position());
		other.setPos(1.5, 1, 3.5);
		host.tick();
		// The holder moves a block, and the frame is drawn at partial tick 0.5. The captive is
		// placed at the new hold point, while xo keeps the previous placement's x for
		// interpolation.
		host.frame(0.5F);
		assertEquals(GrabPose.holdPosition(other, captive, null), captive.position());
		assertEquals(first.x, captive.xo);
	}

	@Test
	void aStruggleShuddersTheCaptivesModel() {
		Network.toClient(self, new StrugglePayload(host.spawn(EntityType.ZOMBIE, 0.5, 1, 2).getId()));
		// 20 ms after a struggle the captive's body pose is offset. By 270 ms the offset is back
		// to 0.
		millis += 20;
		host.frame(0);
		assertTrue(host.world.of("zombie/body").get(0).pose().x() != 0);
		millis += 250;
		host.frame(0);
		assertEquals(0, host.world.of("zombie/body").get(0).pose().x());
	}

	@Test
	void travelStaysVanillaWithoutAFastFlight() {
		// With no fast flight, overrideTravel returns false, so PlayerTravelMixin lets vanilla
		// travel run.
		assertFalse(ClientFlightHooks.overrideTravel(host.minecraft.player));
	}

	@Test
	void leavingTheWorldResetsGrabsClapsGlowAndShake() {
		Network.toClient(self, new GrabStatePayload(self.getId(), other.getId()));
		Network.toClient(self, new ClapPayload(self.getId()));
		Network.toClient(self, new IncandescencePayload(other.getId(), 100));
		Network.toClient(self, new ScreenShakePayload(4, 10));
		host.tick();
		// One logout must clear all four client states: the hold, the clap (progress -1), the glow
		// and the shake.
		host.logout(self);
		assertFalse(ClientGrabs.isHolding(self.getId()));
		assertEquals(-1, ClapAnimation.progress(self.getId()));
		assertEquals(0, IncandescenceGlow.heat(other.getId(), 1) + ScreenShake.amplitude(0));
	}
}

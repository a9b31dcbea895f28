/*
 * Boots a Host once and checks that loading the mod leaves each part in the host's registries. The
 * parts are the server config, the bearer effect, the flight attachment, all eight payloads with
 * their direction, both keys, four incandescence model layers, and one layer on each player
 * renderer.
 */
package dev.ashu.rsm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ashu.rsm.client.ModKeys;
import dev.ashu.rsm.network.*;
import dev.ashu.rsm.registry.ModAttachments;
import dev.ashu.rsm.registry.ModEffects;

import java.util.List;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.core.registries.Registries;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Network;

/** Loading the mod registers every part with the host (job 1). */
class LoadTest {

	@Test
	void loadingRegistersEveryPart() {
		Host host = Host.boot();
		assertSame(RsmConfig.SPEC, host.container.configs.get(ModConfig.Type.SERVER));
		assertSame(ModEffects.BEARER, host.registries.entries.get(Registries.MOB_EFFECT.location())
				.get(RawSuperhumanMod.id("bearer")));
		assertSame(ModAttachments.FLIGHT, host.registries.entries
				.get(NeoForgeRegistries.Keys.ATTACHMENT_TYPES.location()).get(RawSuperhumanMod.id("flight")));
		// The second argument is true only for GrabActionPayload and BreakthroughPayload. These
		// are the two that ModNetwork registers as sent to the server; the other six are sent to
		// clients.
		for (var type : List.of(GrabActionPayload.TYPE, BreakthroughPayload.TYPE, GrabStatePayload.TYPE,
				StrugglePayload.TYPE, PushPayload.TYPE, ScreenShakePayload.TYPE, ClapPayload.TYPE, IncandescencePayload.TYPE))
			assertTrue(Network.isRegistered(type.id(), type == GrabActionPayload.TYPE || type == BreakthroughPayload.TYPE));
		assertTrue(host.keyMappings.containsAll(List.of(ModKeys.GRAB, ModKeys.RELEASE)));
		// All four shells share the layer id rsm:incandescence and differ only in the layer name:
		// skin or armour, wide or slim model.
		for (String shell : List.of("skin_wide", "skin_slim", "armor_wide", "armor_slim"))
			assertTrue(host.models.roots.containsKey(new ModelLayerLocation(RawSuperhumanMod.id("incandescence"), shell)));
		// Each player renderer must end up with exactly one layer, so adding the layer twice would
		// fail here.
		host.minecraft.getEntityRenderDispatcher().playerRenderers.values()
				.forEach(renderer -> assertEquals(1, renderer.layers.size()));
	}
}

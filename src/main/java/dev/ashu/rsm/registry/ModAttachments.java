/*
 * Registers the single attachment type, FLIGHT, whose holder gets a new FlightState from the
 * constructor the first time its data is asked for.
 */
package dev.ashu.rsm.registry;

import dev.ashu.rsm.RawSuperhumanMod;
import dev.ashu.rsm.power.FlightState;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Data the mod attaches to entities. */
public final class ModAttachments {
    /**
     * Must be registered on the mod bus, as the mod constructor does, before FLIGHT can be
     * resolved.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, RawSuperhumanMod.MOD_ID);

    /** A player's flight, server-side and not saved. */
    public static final Supplier<AttachmentType<FlightState>> FLIGHT = ATTACHMENT_TYPES.register("flight",
            () -> AttachmentType.builder(FlightState::new).build());

    private ModAttachments() {
    }
}

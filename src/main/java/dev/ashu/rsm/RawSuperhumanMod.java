package dev.ashu.rsm;

import dev.ashu.rsm.registry.ModAttachments;
import dev.ashu.rsm.registry.ModEffects;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * Raw Superhuman: a bearer's grabs and throws, and their client visuals. Registers the server config and the
 * mod's registries; the rest joins through its {@code @EventBusSubscriber} classes.
 */
@Mod(RawSuperhumanMod.MOD_ID)
public final class RawSuperhumanMod {
    /** The mod id, namespace of everything the mod registers. */
    public static final String MOD_ID = "rsm";

    public RawSuperhumanMod(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, RsmConfig.SPEC);
        ModEffects.EFFECTS.register(modBus);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);
    }

    /** {@code rsm:path}. */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}

package dev.ashu.rsm.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/** The mod's keys: grab (tap to grab, hold to throw) and release. */
@EventBusSubscriber(modid = "rsm", value = Dist.CLIENT)
public final class ModKeys {
    /** Category of the mod's keys in the controls screen. */
    private static final String CATEGORY = "key.categories.rsm";

    /** Tap to grab what is under the crosshair; hold while holding to throw. */
    public static final KeyMapping GRAB = new KeyMapping("key.rsm.grab", InputConstants.KEY_G, CATEGORY);
    /** Lets go of what is held. */
    public static final KeyMapping RELEASE = new KeyMapping("key.rsm.release", InputConstants.KEY_R, CATEGORY);

    @SubscribeEvent
    static void register(RegisterKeyMappingsEvent event) {
        event.register(GRAB);
        event.register(RELEASE);
    }

    private ModKeys() {
    }
}

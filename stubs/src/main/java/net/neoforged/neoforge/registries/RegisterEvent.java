// Stand-in for NeoForge's class.
package net.neoforged.neoforge.registries;

import java.util.*;

import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on the mod bus once; what is registered stays here, by registry and id. */
public class RegisterEvent extends Event implements IModBusEvent {
    /** Every registry's entries, as holders, by id. */
    public final Map<ResourceLocation, Map<ResourceLocation, Object>> entries = new HashMap<>();
    public void register(ResourceKey<?> registry, ResourceLocation id, Object value) {
        entries.computeIfAbsent(registry.location(), it -> new HashMap<>()).put(id, value);
    }
}

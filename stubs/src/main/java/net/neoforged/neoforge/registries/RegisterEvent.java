// Stand-in.
package net.neoforged.neoforge.registries;

import java.util.*;

import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
	public final Map<ResourceLocation, Map<ResourceLocation, Object>> entries = new HashMap<>();
	/**
	 * One event holds all registries; the game fires one per registry.
	 */
	public void register(ResourceKey<?> registry, ResourceLocation id, Object value) {
		entries.computeIfAbsent(registry.location(), it -> new HashMap<>()).put(id, value);
	}
}

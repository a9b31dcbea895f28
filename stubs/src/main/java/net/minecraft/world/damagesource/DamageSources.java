// Stand-in.
package net.minecraft.world.damagesource;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
	/**
	 * Only these four types exist here; the real class reads the damage-type registry.
	 */
	public static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>(Map.of(
			DamageTypes.IN_WALL, new DamageType("inWall", 0.0F), DamageTypes.CRAMMING, new DamageType("cramming", 0.0F),
			DamageTypes.FALL, new DamageType("fall", 0.0F), DamageTypes.GENERIC, new DamageType("generic", 0.0F)));
	public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
		DamageType type = TYPES.get(key);
		if (type == null) throw new IllegalStateException("Missing damage type " + key.location());
		return new DamageSource(key, type, entity);
	}
}

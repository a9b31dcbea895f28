// Stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> typeKey, DamageType type, Entity getEntity) {
	public boolean is(ResourceKey<DamageType> key) { return typeKey.equals(key); }
}

// Stand-in for the game's class.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** One instance of damage: its type and who caused it. */
public record DamageSource(ResourceKey<DamageType> typeKey, DamageType type, @Nullable Entity getEntity) {
    public boolean is(ResourceKey<DamageType> key) { return typeKey.equals(key); }
}

/*
 * Mixin invoker that lets code call an entity's shared-flag setter by casting the entity to this
 * interface.
 */
package dev.ashu.rsm.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes {@code Entity.setSharedFlag}.
 */
@Mixin(Entity.class)
public interface EntityAccessor {
	@Invoker("setSharedFlag")
	void rsm$setSharedFlag(int flag, boolean state);
}

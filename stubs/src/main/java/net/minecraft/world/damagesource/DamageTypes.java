// Stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public interface DamageTypes {
	ResourceKey<DamageType> IN_WALL = key("in_wall");
	ResourceKey<DamageType> CRAMMING = key("cramming");
	ResourceKey<DamageType> FALL = key("fall");
	ResourceKey<DamageType> GENERIC = key("generic");
	private static ResourceKey<DamageType> key(String path) {
		return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", path));
	}
}

// Stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = of("entity.player.attack.knockback");
	public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
	public static final SoundEvent ANVIL_LAND = of("block.anvil.land");
	private static SoundEvent of(String path) {
		return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
	}
}

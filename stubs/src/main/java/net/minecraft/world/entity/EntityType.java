// Stand-in.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(ResourceLocation id, float width, float height, float eyeHeight,
										   float maxHealth, BiFunction<EntityType<T>, Level, T> factory) {
	public static final EntityType<Player> PLAYER = new EntityType<>(id("player"), 0.6F, 1.8F, 1.62F, 20.0F, null);
	public static final EntityType<Mob> ZOMBIE = new EntityType<>(id("zombie"), 0.6F, 1.95F, 1.74F, 20.0F, Mob::new);
	public static final EntityType<Mob> GHAST = new EntityType<>(id("ghast"), 4.0F, 4.0F, 2.6F, 10.0F, Mob::new);
	public static final Map<ResourceLocation, Set<ResourceLocation>> TAGS = new java.util.HashMap<>();
	private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("minecraft", path); }
	/**
	 * Membership is looked up in the static TAGS map, unlike the game, which asks the type's
	 * registry holder for its bound tags.
	 */
	public boolean is(TagKey<EntityType<?>> tag) { return TAGS.getOrDefault(tag.location(), Set.of()).contains(id); }
	public T create(Level level) { return factory.apply(this, level); }
}

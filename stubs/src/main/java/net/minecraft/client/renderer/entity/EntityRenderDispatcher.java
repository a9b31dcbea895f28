// Stand-in.
package net.minecraft.client.renderer.entity;

import java.util.*;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
	public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	public final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		// No fallback to the wide renderer here, unlike vanilla; a missing model gives null.
		if (entity instanceof AbstractClientPlayer player)
			return (EntityRenderer<? super T>) (Object) playerRenderers.get(player.getSkin().model());
		return (EntityRenderer<? super T>) renderers.get(entity.getType());
	}
}

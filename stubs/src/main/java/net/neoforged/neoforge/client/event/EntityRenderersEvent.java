// Stand-in.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		private final EntityModelSet models;
		public RegisterLayerDefinitions(EntityModelSet models) { this.models = models; }
		public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
			// Calls the supplier at once and stores its definition in the model set, where the
			// game collects suppliers and builds them later.
			models.roots.put(location, supplier.get());
		}
	}
	public static class AddLayers extends EntityRenderersEvent {
		private final Map<PlayerSkin.Model, PlayerRenderer> skins;
		private final EntityModelSet models;
		public AddLayers(Map<PlayerSkin.Model, PlayerRenderer> skins, EntityModelSet models) {
			this.skins = skins;
			this.models = models;
		}
		public Set<PlayerSkin.Model> getSkins() { return skins.keySet(); }
		@SuppressWarnings("unchecked")
		public <R extends EntityRenderer<? extends Player>> R getSkin(PlayerSkin.Model skin) {
			return (R) skins.get(skin);
		}
		public EntityModelSet getEntityModels() { return models; }
	}
}

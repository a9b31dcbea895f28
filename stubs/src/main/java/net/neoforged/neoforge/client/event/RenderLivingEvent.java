// Stand-in.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.*;

public abstract class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
	/**
	 * Only entity and pose stack; the game's event also carries renderer, buffers, light and
	 * partial tick.
	 */
	private final T entity;
	private final PoseStack poseStack;
	protected RenderLivingEvent(T entity, PoseStack poseStack) {
		this.entity = entity;
		this.poseStack = poseStack;
	}
	public T getEntity() { return entity; }
	public PoseStack getPoseStack() { return poseStack; }
	public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M>
			implements ICancellableEvent {
		public Pre(T entity, PoseStack poseStack) { super(entity, poseStack); }
	}
	public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
		public Post(T entity, PoseStack poseStack) { super(entity, poseStack); }
	}
}

// Stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
		implements RenderLayerParent<T, M> {
	protected final M model;
	private final ResourceLocation texture;
	public final List<RenderLayer<T, M>> layers = new ArrayList<>();
	public LivingEntityRenderer(M model, ResourceLocation texture) {
		this.model = model;
		this.texture = texture;
	}
	public M getModel() { return model; }
	public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }
	public ResourceLocation getTextureLocation(T entity) { return texture; }
	public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
					   int light) {
		if (NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, poseStack))
				.isCanceled()) return;
		// Unlike the real renderer, limb swing and head yaw are fixed at zero, and no body
		// rotation or scaling is applied to the pose stack.
		float age = entity.tickCount + partialTick, headYaw = 0.0F, headPitch = entity.getXRot();
		model.setupAnim(entity, 0.0F, 0.0F, age, headYaw, headPitch);
		if (!entity.isInvisible()) model.renderToBuffer(poseStack,
				buffers.getBuffer(RenderType.entitySolid(getTextureLocation(entity))), light, OverlayTexture.NO_OVERLAY, -1);
		for (RenderLayer<T, M> layer : layers)
			layer.render(poseStack, buffers, light, entity, 0.0F, 0.0F, partialTick, age, headYaw, headPitch);
		NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, poseStack));
	}
}

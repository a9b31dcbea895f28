/*
 * Hooks the end of first-person hand rendering so an incandescence layer is drawn on the arm just
 * rendered, reusing the same pose stack and buffer source so it lines up with the vanilla arm.
 */
package dev.ashu.rsm.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ashu.rsm.client.IncandescenceRenderer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the first-person hand is drawn, hands the arm to {@link IncandescenceRenderer},
 * telling it whether this is the model's right arm.
 */
@Mixin(PlayerRenderer.class)
public abstract class PlayerRendererMixin {

	@Inject(method = "renderHand", at = @At("TAIL"))
	private void rsm$incandescentArm(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
	                                 AbstractClientPlayer player, ModelPart rendererArm, ModelPart rendererArmwear,
	                                 CallbackInfo ci) {
		// The arm part is compared by reference with the model's right arm to learn which side is
		// being drawn; any other part counts as left.
		boolean right = rendererArm == ((PlayerRenderer) (Object) this).getModel().rightArm;
		IncandescenceRenderer.renderArm(player, rendererArm, right, poseStack, bufferSource);
	}
}

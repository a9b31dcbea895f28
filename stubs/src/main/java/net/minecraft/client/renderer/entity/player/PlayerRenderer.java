// Stand-in.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerRenderer(PlayerModel<AbstractClientPlayer> model) { super(model, null); }
	public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return player.getSkin().texture(); }
	public void renderRightHand(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
		renderHand(poseStack, buffers, light, player, model.rightArm, model.rightSleeve);
	}
	// the target of the mod's PlayerRendererMixin
	private void renderHand(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player,
							ModelPart arm, ModelPart armwear) {
		// The real method runs setupAnim and zeroes only xRot; this stub resets the whole arm pose
		// and copies it to the armwear.
		arm.resetPose();
		arm.visible = true;
		arm.render(poseStack, buffers.getBuffer(RenderType.entitySolid(getTextureLocation(player))), light,
				OverlayTexture.NO_OVERLAY);
		armwear.copyFrom(arm);
		armwear.visible = true;
		armwear.render(poseStack, buffers.getBuffer(RenderType.entityTranslucent(getTextureLocation(player))), light,
				OverlayTexture.NO_OVERLAY);
	}
}

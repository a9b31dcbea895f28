// Stand-in for the game's class.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/** Draws players in the world, and the local player's hands in first person. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(PlayerModel<AbstractClientPlayer> model) { super(model, null); }
    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return player.getSkin().texture(); }
    public void renderRightHand(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
        renderHand(poseStack, buffers, light, player, model.rightArm, model.rightSleeve);
    }
    /** Target of the mod's first-person glow mixin. */
    private void renderHand(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player,
                            ModelPart arm, ModelPart armwear) {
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

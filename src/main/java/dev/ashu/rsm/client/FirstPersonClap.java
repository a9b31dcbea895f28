/*
 * Draws a player's two arms in first person during the clap, using the parts and skin of that
 * player's own renderer model. render turns the clap's progress into a shared raise angle and an
 * inward swing, flips the pose stack into model space, and then draws each arm with mirrored
 * swing. renderArm borrows the model's arm and sleeve parts, poses and draws them, adds the glow
 * layer, and then puts back their saved pose and visibility.
 */
package dev.ashu.rsm.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.PlayerModelPart;

/**
 * First-person rendering of the clap: both arms drawn raised and swinging toward each other.
 */
final class FirstPersonClap {
    /** Eye height above the neck, blocks. */
    private static final float EYES_ABOVE_NECK = 1.9f;

    static void render(
            AbstractClientPlayer player, float progress, PoseStack poseStack,
            MultiBufferSource buffers, int light) {
        var renderer = (PlayerRenderer) Minecraft.getInstance()
                .getEntityRenderDispatcher()
                .getRenderer(player);
        PlayerModel<AbstractClientPlayer> model = renderer.getModel();
        ResourceLocation skin = player.getSkin().texture();

        // Weight goes 0 → 1 → 0 over the gesture, so the raise reaches -π/2 rad (about -1.571) at
        // full weight and eases back to 0.
        float raised = -Mth.HALF_PI * ClapAnimation.weight(progress);
        // This starts at APART (-0.6) at progress 0 and reaches TOGETHER (0.38) by progress 0.25.
        // Because the fraction is clamped, it stays there until the end.
        float inward = ClapAnimation.inward(progress);

        poseStack.pushPose();
        // Flip into model space and offset to the arm pivots.
        poseStack.scale(-1f, -1f, 1f);
        poseStack.translate(0f, 0.11875f, 0f);

        // Each arm is drawn from its own shoulder pivot, swinging in opposite directions.
        renderArm(player, true, model.rightArm, model.rightSleeve, raised, -inward, skin, poseStack, buffers, light);
        // The left arm takes +inward and the right takes -inward, so the two arms swing by equal
        // amounts in opposite directions, toward each other.
        renderArm(player, false, model.leftArm, model.leftSleeve, raised, inward, skin, poseStack, buffers, light);

        poseStack.popPose();
    }

    private static void renderArm(
            AbstractClientPlayer player,
            boolean right,
            ModelPart arm,
            ModelPart sleeve,
            float xRot,
            float yRot,
            ResourceLocation skin,
            PoseStack poseStack,
            MultiBufferSource buffers,
            int light) {
        // Steal the part wholesale, then put it back exactly as it was; the model is shared with
        // every other frame's rendering.
        var armPose = arm.storePose();
        var sleevePose = sleeve.storePose();
        boolean armVisible = arm.visible;
        boolean sleeveVisible = sleeve.visible;

        // Clears any rotation left by other rendering, so only the clap's angles apply.
        arm.resetPose();
        arm.setRotation(xRot, yRot, 0f);
        arm.visible = true;
        arm.render(
                poseStack,
                buffers.getBuffer(RenderType.entitySolid(skin)),
                light,
                OverlayTexture.NO_OVERLAY);

        // The sleeve is drawn only when the player's skin settings show that side. It copies the
        // arm's pose and uses the translucent render type.
        if (player.isModelPartShown(right ? PlayerModelPart.RIGHT_SLEEVE : PlayerModelPart.LEFT_SLEEVE)) {
            sleeve.copyFrom(arm);
            sleeve.visible = true;
            sleeve.render(
                    poseStack,
                    buffers.getBuffer(RenderType.entityTranslucent(skin)),
                    light,
                    OverlayTexture.NO_OVERLAY);
        }

        // This runs while the clap pose is still set, so the glow follows the raised arm.
        IncandescenceRenderer.renderArm(player, arm, right, poseStack, buffers);

        arm.loadPose(armPose);
        sleeve.loadPose(sleevePose);
        arm.visible = armVisible;
        sleeve.visible = sleeveVisible;
    }

    private FirstPersonClap() {
    }
}

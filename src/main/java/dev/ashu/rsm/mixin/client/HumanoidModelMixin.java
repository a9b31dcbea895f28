/*
 * Runs at the tail of the humanoid model's animation setup, so its arm rotations overwrite
 * vanilla's for the frame. The hold pose is applied first, then the clap blend lerps from whatever
 * the arms already hold, so an active clap can partly override a hold.
 */
package dev.ashu.rsm.mixin.client;

import dev.ashu.rsm.client.ClapAnimation;
import dev.ashu.rsm.client.ClientGrabs;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Poses the arms after vanilla's {@code setupAnim}: a holding entity raises its main arm, and
 * a clapping entity blends both arms toward the head direction, mirrored inward by
 * {@link ClapAnimation#inward} and weighted by {@link ClapAnimation#weight}.
 */
@Mixin(HumanoidModel.class)
public abstract class HumanoidModelMixin {

	@Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
	private void rsm$poseArms(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
	                          float netHeadYaw, float headPitch, CallbackInfo ci) {
		if (ClientGrabs.isHolding(entity.getId())) {
			rsm$holdPose((HumanoidModel<?>) (Object) this, entity);
		}
		float progress = ClapAnimation.progress(entity.getId());
		// A negative progress means no clap is active for this entity, so any hold pose is left as
		// set.
		if (progress < 0) return;
		HumanoidModel<?> model = (HumanoidModel<?>) (Object) this;
		float w = ClapAnimation.weight(progress);
		float inward = ClapAnimation.inward(progress);
		// Minus half pi swings the arm out level, and adding the head's pitch makes both arms tilt
		// with the head.
		float xRot = -Mth.HALF_PI + model.head.xRot;
		// Opposite yaw offsets for the two arms mirror them, so the hands move toward each other
		// as inward grows.
		rsm$blend(model.rightArm, w, xRot, model.head.yRot - inward);
		rsm$blend(model.leftArm, w, xRot, model.head.yRot + inward);
	}

	/**
	 * Only the main arm moves: straight up (minus pi) while fall flying, otherwise -1.35 radians,
	 * with a 0.1 radian yaw whose sign mirrors by side and the roll cleared.
	 */
	private static void rsm$holdPose(HumanoidModel<?> model, LivingEntity holder) {
		boolean right = holder.getMainArm() == HumanoidArm.RIGHT;
		ModelPart arm = right ? model.rightArm : model.leftArm;
		arm.xRot = holder.isFallFlying() ? -Mth.PI : -1.35F;
		arm.yRot = right ? -0.1F : 0.1F;
		arm.zRot = 0.0F;
	}

	/**
	 * A weight of 0 keeps the current rotation and 1 takes the target; at 0.5, xRot 0 toward -1.57
	 * lands near -0.785. Roll is pulled toward zero.
	 */
	private static void rsm$blend(ModelPart arm, float w, float xRot, float yRot) {
		arm.xRot = Mth.lerp(w, arm.xRot, xRot);
		arm.yRot = Mth.lerp(w, arm.yRot, yRot);
		arm.zRot = Mth.lerp(w, arm.zRot, 0.0F);
	}
}

// Stand-in.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
	public HumanoidModel(ModelPart root) {
		head = root.getChild("head");
		hat = root.getChild("hat");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}
	protected List<ModelPart> parts() { return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg); }
	// the target of the mod's HumanoidModelMixin
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
						  float headPitch) {
		// The real setupAnim also swings the limbs and poses the arms and body; this stub sets
		// only the head and hat.
		parts().forEach(ModelPart::resetPose);
		head.setRotation(headPitch * Mth.DEG_TO_RAD, netHeadYaw * Mth.DEG_TO_RAD, 0.0F);
		hat.copyFrom(head);
	}
	public void copyPropertiesTo(HumanoidModel<T> model) {
		List<ModelPart> from = parts(), to = model.parts();
		for (int i = 0; i < Math.min(from.size(), to.size()); i++) to.get(i).copyFrom(from.get(i));
	}
	public void setAllVisible(boolean visible) { parts().forEach(part -> part.visible = visible); }
	public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
		parts().forEach(part -> part.render(poseStack, consumer, light, overlay, color));
	}
}

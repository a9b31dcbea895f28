// Stand-in.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

public final class ModelPart {
	public final String name;
	public float x, y, z, xRot, yRot, zRot;
	public boolean visible = true;
	private final Map<String, ModelPart> children = new LinkedHashMap<>();
	public ModelPart(String name) { this.name = name; }
	/**
	 * A missing name makes an empty part here; the real class throws.
	 */
	public ModelPart getChild(String name) {
		return children.computeIfAbsent(name, it -> new ModelPart(this.name + "/" + it));
	}
	public PartPose storePose() { return new PartPose(x, y, z, xRot, yRot, zRot); }
	public void loadPose(PartPose pose) {
		x = pose.x();
		y = pose.y();
		z = pose.z();
		setRotation(pose.xRot(), pose.yRot(), pose.zRot());
	}
	/**
	 * The real class restores the part's initial pose, not zero.
	 */
	public void resetPose() { loadPose(PartPose.ZERO); }
	public void setRotation(float xRot, float yRot, float zRot) {
		this.xRot = xRot;
		this.yRot = yRot;
		this.zRot = zRot;
	}
	public void copyFrom(ModelPart other) { loadPose(other.storePose()); }
	public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
		render(poseStack, consumer, light, overlay, -1);
	}
	public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
		if (visible) consumer.draw(this, poseStack.last(), light, color);
	}
}

// Stand-in.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

public interface VertexConsumer {
	/**
	 * Vanilla consumers take single vertices; here a whole part comes per call.
	 */
	void draw(ModelPart part, PoseStack.Pose pose, int light, int color);
}

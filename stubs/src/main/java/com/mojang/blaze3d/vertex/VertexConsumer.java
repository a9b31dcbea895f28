// Stand-in for the game's class.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

/** Takes what is drawn; the stand-in receives whole model parts rather than vertices. */
public interface VertexConsumer {
    void draw(ModelPart part, PoseStack.Pose pose, int light, int color);
}

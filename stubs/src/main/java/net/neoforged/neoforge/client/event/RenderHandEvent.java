// Stand-in.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.*;

public class RenderHandEvent extends Event implements ICancellableEvent {
	private final InteractionHand hand;
	private final PoseStack poseStack;
	private final MultiBufferSource buffers;
	private final int packedLight;
	public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		this.hand = hand;
		this.poseStack = poseStack;
		this.buffers = buffers;
		this.packedLight = packedLight;
	}
	public InteractionHand getHand() { return hand; }
	public PoseStack getPoseStack() { return poseStack; }
	public MultiBufferSource getMultiBufferSource() { return buffers; }
	public int getPackedLight() { return packedLight; }
}

// Stand-in.
package com.mojang.blaze3d.vertex;

import java.util.*;

/**
 * Poses here keep only an offset and a scale; the real class keeps full matrices.
 */
public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();
	public PoseStack() { poses.push(new Pose(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F)); }
	public void pushPose() { poses.push(last()); }
	public void popPose() { poses.pop(); }
	public Pose last() { return poses.peek(); }
	public void translate(float x, float y, float z) {
		Pose p = poses.pop();
		poses.push(new Pose(p.x + x * p.sx, p.y + y * p.sy, p.z + z * p.sz, p.sx, p.sy, p.sz));
	}
	public void scale(float x, float y, float z) {
		Pose p = poses.pop();
		poses.push(new Pose(p.x, p.y, p.z, p.sx * x, p.sy * y, p.sz * z));
	}
	public record Pose(float x, float y, float z, float sx, float sy, float sz) {}
}

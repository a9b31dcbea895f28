// Stand-in for the game's renderer: records what a frame draws.
package standin;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.renderer.*;

/** The buffers of one frame: every model part drawn, with its render type, light, colour and pose. */
public final class Frame implements MultiBufferSource {
	public record Draw(String part, RenderType type, int light, int color, float xRot, float yRot,
					   PoseStack.Pose pose) {}
	public final List<Draw> draws = new ArrayList<>();
	public VertexConsumer getBuffer(RenderType type) {
		// Records each part drawn, where the game's buffers take vertices.
		return (part, pose, light, color) -> draws.add(new Draw(part.name, type, light, color, part.xRot, part.yRot, pose));
	}
	public List<Draw> of(String part) { return draws.stream().filter(draw -> draw.part().equals(part)).toList(); }
}

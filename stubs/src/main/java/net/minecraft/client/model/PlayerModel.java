// Stand-in.
package net.minecraft.client.model;

import java.util.*;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.LivingEntity;

/**
 * Of the real model's outer layers, this stub keeps only the two sleeves.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	public final ModelPart leftSleeve, rightSleeve;
	public final boolean slim;
	public PlayerModel(ModelPart root, boolean slim) {
		super(root);
		leftSleeve = root.getChild("left_sleeve");
		rightSleeve = root.getChild("right_sleeve");
		this.slim = slim;
	}
	public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
		return new MeshDefinition(List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg",
				"right_sleeve", "left_sleeve"), deformation);
	}
	protected List<ModelPart> parts() {
		List<ModelPart> parts = new ArrayList<>(super.parts());
		parts.add(rightSleeve);
		parts.add(leftSleeve);
		return parts;
	}
}

// Stand-in for the game's class.
package net.minecraft.client.model.geom.builders;

import java.util.List;

/** The parts of a model, grown by a deformation. */
public record MeshDefinition(List<String> parts, CubeDeformation deformation) {}

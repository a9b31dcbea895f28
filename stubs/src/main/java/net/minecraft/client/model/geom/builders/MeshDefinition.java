// Stand-in.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public record MeshDefinition(List<String> parts, CubeDeformation deformation) {}

// Stand-in for the game's class.
package net.minecraft.client.model.geom;

import java.util.*;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The registered model layers, baked on demand. */
public class EntityModelSet {
    /** Every layer definition by location. */
    public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        ModelPart root = new ModelPart(location.layer());
        definition.mesh().parts().forEach(root::getChild);
        return root;
    }
}

// Stand-in for the game's class.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A block ray from {@code from} to {@code to}; the stand-in's blocks are all colliders and it has no fluids. */
public record ClipContext(Vec3 getFrom, Vec3 getTo, Block block, Fluid fluid, Entity entity) {
    public enum Block {
        COLLIDER, OUTLINE, VISUAL
    }
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}

// Stand-in for the game's class.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/** A block ray's end: the block hit, or a miss ({@code null} block) at the ray's end. */
public class BlockHitResult extends HitResult {
    @Nullable
    private final BlockPos pos;
    public BlockHitResult(Vec3 location, @Nullable BlockPos pos) {
        super(location);
        this.pos = pos;
    }
    @Nullable
    public BlockPos getBlockPos() { return pos; }
    @Override
    public Type getType() { return pos == null ? Type.MISS : Type.BLOCK; }
}

// Stand-in for the game's class.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A mob's path; the stand-in only remembers where it leads. */
public class PathNavigation {
    @Nullable
    private Vec3 target;
    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        return true;
    }
    public void stop() { target = null; }
    public boolean isDone() { return target == null; }
}

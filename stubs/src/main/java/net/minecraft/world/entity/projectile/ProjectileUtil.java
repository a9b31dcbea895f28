// Stand-in.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
	public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box,
													 Predicate<Entity> filter, double maxDistanceSqr) {
		EntityHitResult best = null;
		double bestSqr = maxDistanceSqr;
		for (Entity entity : shooter.level().getEntities(shooter, box, filter)) {
			// Boxes are not grown by the entity's pick radius here, unlike Minecraft.
			AABB bounds = entity.getBoundingBox();
			Optional<Vec3> at = bounds.contains(from) ? Optional.of(from) : bounds.clip(from, to);
			if (at.isPresent() && from.distanceToSqr(at.get()) < bestSqr) {
				bestSqr = from.distanceToSqr(at.get());
				best = new EntityHitResult(entity, at.get());
			}
		}
		return best;
	}
}

// Stand-in.
package net.minecraft.world.phys;

import java.util.Optional;

public final class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;
	public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}
	public AABB(Vec3 a, Vec3 b) {
		this(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z),
				Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
	}
	public AABB move(double dx, double dy, double dz) {
		return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
	}
	public AABB inflate(double by) {
		return new AABB(minX - by, minY - by, minZ - by, maxX + by, maxY + by, maxZ + by);
	}
	public AABB expandTowards(Vec3 by) {
		return new AABB(minX + Math.min(0, by.x), minY + Math.min(0, by.y), minZ + Math.min(0, by.z),
				maxX + Math.max(0, by.x), maxY + Math.max(0, by.y), maxZ + Math.max(0, by.z));
	}
	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
				&& minZ < other.maxZ && maxZ > other.minZ;
	}
	public boolean contains(Vec3 point) {
		return point.x >= minX && point.x < maxX && point.y >= minY && point.y < maxY
				&& point.z >= minZ && point.z < maxZ;
	}
	/**
	 * A start inside the box yields the start itself here, whereas the game only reports a face
	 * the segment enters and gives empty.
	 */
	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double[] o = {from.x, from.y, from.z}, d = {to.x - o[0], to.y - o[1], to.z - o[2]};
		double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
		double enter = 0.0, exit = 1.0;
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(d[axis]) < 1.0E-9) {
				if (o[axis] < lo[axis] || o[axis] > hi[axis]) return Optional.empty();
				continue;
			}
			double t1 = (lo[axis] - o[axis]) / d[axis], t2 = (hi[axis] - o[axis]) / d[axis];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		return enter <= exit ? Optional.of(from.add(to.subtract(from).scale(enter))) : Optional.empty();
	}
}

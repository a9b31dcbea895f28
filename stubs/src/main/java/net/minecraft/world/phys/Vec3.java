// Stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

public final class Vec3 {
	public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);
	public final double x, y, z;
	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Vec3 add(Vec3 other) { return add(other.x, other.y, other.z); }
	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }
	public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
	public Vec3 scale(double factor) { return multiply(factor, factor, factor); }
	public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
	public double lengthSqr() { return x * x + y * y + z * z; }
	public double length() { return Math.sqrt(lengthSqr()); }
	public Vec3 normalize() {
		double length = length();
		return length < 1.0E-4 ? ZERO : scale(1.0 / length);
	}
	public double distanceToSqr(Vec3 other) { return subtract(other).lengthSqr(); }
	public Vec3 with(Direction.Axis axis, double value) {
		return new Vec3(axis == Direction.Axis.X ? value : x, axis == Direction.Axis.Y ? value : y,
				axis == Direction.Axis.Z ? value : z);
	}
	/**
	 * Uses ==, so 0.0 equals -0.0 and NaN never matches, unlike the game's Double.compare.
	 */
	public boolean equals(Object other) { return other instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
	public int hashCode() { return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z); }
	/**
	 * Two decimals; the game prints full values.
	 */
	public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }
}

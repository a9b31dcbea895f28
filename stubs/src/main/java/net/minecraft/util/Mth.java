// Stand-in.
package net.minecraft.util;

public final class Mth {
	public static final float PI = (float) Math.PI;
	public static final float HALF_PI = PI / 2.0F;
	public static final float DEG_TO_RAD = PI / 180.0F;
	public static float sin(float value) { return (float) Math.sin(value); }
	public static float cos(float value) { return (float) Math.cos(value); }
	public static int floor(double value) { return (int) Math.floor(value); }
	public static float clamp(float value, float min, float max) { return Math.min(Math.max(value, min), max); }
	public static double clamp(double value, double min, double max) { return Math.min(Math.max(value, min), max); }
	public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
	public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }
	/**
	 * The real method is quintic, 6t⁵−15t⁴+10t³, not this cubic.
	 */
	public static double smoothstep(double t) { return t * t * (3.0 - 2.0 * t); }
}

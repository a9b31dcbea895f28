// Stand-in.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
	public static class Builder {
		public Builder comment(String comment) { return this; }
		/**
		 * Path, min and max are ignored here, so no value is checked; NeoForge's builder keeps
		 * each entry under its path with its range.
		 */
		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return new DoubleValue(defaultValue);
		}
		public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
		public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
		public ModConfigSpec build() { return new ModConfigSpec(); }
	}
	public static class ConfigValue<T> {
		private T value;
		ConfigValue(T defaultValue) { value = defaultValue; }
		public T get() { return value; }
		public void set(T value) { this.value = value; }
	}
	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(double defaultValue) { super(defaultValue); }
	}
	public static class IntValue extends ConfigValue<Integer> {
		IntValue(int defaultValue) { super(defaultValue); }
	}
	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean defaultValue) { super(defaultValue); }
	}
}

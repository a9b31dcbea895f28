// Stand-in.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
	/**
	 * Roll only; the game's event also exposes yaw and pitch.
	 */
	public static class ComputeCameraAngles extends ViewportEvent {
		private final double partialTick;
		private float roll;
		public ComputeCameraAngles(double partialTick, float roll) {
			this.partialTick = partialTick;
			this.roll = roll;
		}
		public double getPartialTick() { return partialTick; }
		public float getRoll() { return roll; }
		public void setRoll(float roll) { this.roll = roll; }
	}
}

// Stand-in for the game's class.
package net.minecraft.client;

/** How far the frame is between two ticks. */
public class DeltaTracker {
    public float partialTick;
    public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partialTick; }
}

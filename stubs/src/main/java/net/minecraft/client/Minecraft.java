// Stand-in.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer player;
	public ClientLevel level;
	private final DeltaTracker timer = new DeltaTracker();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	public Minecraft() { instance = this; }
	public static Minecraft getInstance() { return instance; }
	public DeltaTracker getTimer() { return timer; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
}

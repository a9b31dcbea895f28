// Stand-in for the game's class.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

import org.jetbrains.annotations.Nullable;

/** The client: its level, its player, the frame's timer and the entity renderers. */
public class Minecraft {
    private static Minecraft instance;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    private final DeltaTracker timer = new DeltaTracker();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public Minecraft() { instance = this; }
    public static Minecraft getInstance() { return instance; }
    public DeltaTracker getTimer() { return timer; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
}

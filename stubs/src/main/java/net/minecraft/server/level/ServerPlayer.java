// Stand-in for the game's class.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** A player on the server; its connection is set once it has joined. */
public class ServerPlayer extends Player {
    @Nullable
    public ServerGamePacketListenerImpl connection;
    public ServerPlayer(ServerLevel level) { super(level); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}

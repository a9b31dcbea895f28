// Stand-in for the game's class.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** The game's buffer type; the stand-in writes payloads into plain netty buffers. */
public abstract class FriendlyByteBuf extends ByteBuf {
}

// Stand-in.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int getX, int getY, int getZ) {
	/**
	 * The real codec writes one packed long, not three var-ints.
	 */
	public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of((buf, pos) -> {
		StreamCodec.writeVarInt(buf, pos.getX);
		StreamCodec.writeVarInt(buf, pos.getY);
		StreamCodec.writeVarInt(buf, pos.getZ);
	}, buf -> new BlockPos(StreamCodec.readVarInt(buf), StreamCodec.readVarInt(buf), StreamCodec.readVarInt(buf)));
}

/*
 * Packs a list of block positions into one custom payload, each written with BlockPos's own codec
 * after a length prefix.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Block positions for the Breakthrough effect, at most 1024 per packet.
 */
public record BreakthroughPayload(List<BlockPos> positions) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<BreakthroughPayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("breakthrough"));

	/**
	 * Decoding builds the record from the decoded list; encoding reads it back through
	 * positions().
	 */
	public static final StreamCodec<ByteBuf, BreakthroughPayload> STREAM_CODEC =
			BlockPos.STREAM_CODEC.apply(ByteBufCodecs.list(1024)).map(BreakthroughPayload::new, BreakthroughPayload::positions);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

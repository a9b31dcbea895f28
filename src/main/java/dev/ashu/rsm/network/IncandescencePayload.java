/*
 * Sends an entity id with an integer heat value, both as VarInts, the id before the heat.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The incandescence heat of {@code entityId}.
 */
public record IncandescencePayload(int entityId, int heat) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<IncandescencePayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("incandescence"));

	/**
	 * A VarInt takes one byte for heat 0 to 127 and two up to 16383, while a negative heat always
	 * takes five.
	 */
	public static final StreamCodec<ByteBuf, IncandescencePayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, IncandescencePayload::entityId,
			ByteBufCodecs.VAR_INT, IncandescencePayload::heat,
			IncandescencePayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

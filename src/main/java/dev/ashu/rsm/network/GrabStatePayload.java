/*
 * Pairs two entity network ids, holder then captive, each written as a VarInt in that order.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * A grab relationship: {@code holderId} holds {@code captiveId}.
 */
public record GrabStatePayload(int holderId, int captiveId) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<GrabStatePayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("grab_state"));

	/**
	 * composite encodes fields in listed order and decodes them into the constructor in the same
	 * order, so swapping these lines swaps holder and captive on the wire.
	 */
	public static final StreamCodec<ByteBuf, GrabStatePayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, GrabStatePayload::holderId,
			ByteBufCodecs.VAR_INT, GrabStatePayload::captiveId,
			GrabStatePayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

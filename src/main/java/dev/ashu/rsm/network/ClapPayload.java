/*
 * Single-field payload naming an entity by network id, sent as a VarInt so small non-negative ids
 * take one or two bytes.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Signals that {@code entityId} is clapping.
 */
public record ClapPayload(int entityId) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<ClapPayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("clap"));

	/**
	 * map wraps the int codec, building the record on decode and reading entityId on encode.
	 */
	public static final StreamCodec<ByteBuf, ClapPayload> STREAM_CODEC =
			ByteBufCodecs.VAR_INT.map(ClapPayload::new, ClapPayload::entityId);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

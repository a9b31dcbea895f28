/*
 * Carries only the captive's entity id, as a VarInt wrapped by map into the record.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * A struggle by the captive {@code captiveId}.
 */
public record StrugglePayload(int captiveId) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<StrugglePayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("struggle"));

	/**
	 * Decoding passes the read int to the record constructor and encoding reads captiveId, so the
	 * id is the whole payload.
	 */
	public static final StreamCodec<ByteBuf, StrugglePayload> STREAM_CODEC =
			ByteBufCodecs.VAR_INT.map(StrugglePayload::new, StrugglePayload::captiveId);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

/*
 * Carries three floats written as four bytes each in x, y, z order, so the fields take a fixed
 * twelve bytes.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * A push vector {@code (x, y, z)}.
 */
public record PushPayload(float x, float y, float z) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<PushPayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("push"));

	/**
	 * The accessors on encode and the constructor on decode keep x, y and z in matching positions.
	 */
	public static final StreamCodec<ByteBuf, PushPayload> STREAM_CODEC =
			StreamCodec.composite(ByteBufCodecs.FLOAT, PushPayload::x, ByteBufCodecs.FLOAT, PushPayload::y, ByteBufCodecs.FLOAT, PushPayload::z, PushPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

/*
 * Sends a shake strength as a float and a duration as a VarInt tick count, strength first.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * A camera shake of {@code degrees} lasting {@code ticks}.
 */
public record ScreenShakePayload(float degrees, int ticks) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<ScreenShakePayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("screen_shake"));

	/**
	 * Degrees take a fixed four bytes; ticks take one byte for counts up to 127, so 20 ticks is a
	 * single byte.
	 */
	public static final StreamCodec<ByteBuf, ScreenShakePayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.FLOAT, ScreenShakePayload::degrees,
			ByteBufCodecs.VAR_INT, ScreenShakePayload::ticks,
			ScreenShakePayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

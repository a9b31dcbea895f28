/*
 * Grab input encoded as one byte for the action's ordinal followed by a VarInt target id, with
 * of() filling -1 when no target applies.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.RawSuperhumanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Grab input: grab, throw, release or struggle, with an optional target entity id.
 */
public record GrabActionPayload(GrabActionPayload.Action action, int targetId) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<GrabActionPayload> TYPE =
			new CustomPacketPayload.Type<>(RawSuperhumanMod.id("grab_action"));

	/**
	 * Wire values are the declaration ordinals, so reordering or inserting constants changes what
	 * each byte means on both sides.
	 */
	public enum Action {
		GRAB,
		THROW,
		RELEASE,
		STRUGGLE;

		// Unknown ordinals decode as RELEASE.
		static Action byOrdinal(int ordinal) {
			Action[] values = values();
			return ordinal >= 0 && ordinal < values.length ? values[ordinal] : RELEASE;
		}
	}

	/**
	 * Field order here fixes the wire order: the action byte first, then the target id.
	 */
	public static final StreamCodec<ByteBuf, GrabActionPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.BYTE.map(Action::byOrdinal, a -> (byte) a.ordinal()), GrabActionPayload::action,
			ByteBufCodecs.VAR_INT, GrabActionPayload::targetId,
			GrabActionPayload::new);

	/**
	 * -1 marks that no target is given.
	 */
	public static GrabActionPayload of(Action action) {
		return new GrabActionPayload(action, -1);
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}

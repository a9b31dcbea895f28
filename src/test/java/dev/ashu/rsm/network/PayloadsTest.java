/*
 * Encodes each payload into an unpooled Netty buffer and decodes it back. It checks that the
 * decoded payload equals the original and that no bytes remain. A second test decodes hand-written
 * bytes holding an action byte that is not valid.
 */
package dev.ashu.rsm.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;

import org.junit.jupiter.api.Test;

/** Each payload reads back what it wrote (job 18). */
class PayloadsTest {

	private static <T> void assertRoundTrip(StreamCodec<ByteBuf, T> codec, T payload) {
		ByteBuf buf = Unpooled.buffer();
		codec.encode(buf, payload);
		assertEquals(payload, codec.decode(buf));
		// The decoder must read exactly what the encoder wrote, so extra bytes or missing reads
		// both fail here.
		assertEquals(0, buf.readableBytes());
	}

	@Test
	void everyPayloadReadsBackWhatItWrote() {
		assertRoundTrip(GrabActionPayload.STREAM_CODEC, new GrabActionPayload(GrabActionPayload.Action.STRUGGLE, 300));
		// A captive id of -1 must also round-trip.
		assertRoundTrip(GrabStatePayload.STREAM_CODEC, new GrabStatePayload(7, -1));
		assertRoundTrip(StrugglePayload.STREAM_CODEC, new StrugglePayload(12));
		assertRoundTrip(PushPayload.STREAM_CODEC, new PushPayload(0.5F, -0.25F, 1.0F));
		assertRoundTrip(ScreenShakePayload.STREAM_CODEC, new ScreenShakePayload(2.5F, 10));
		assertRoundTrip(ClapPayload.STREAM_CODEC, new ClapPayload(40000));
		assertRoundTrip(IncandescencePayload.STREAM_CODEC, new IncandescencePayload(3, 75));
		// The block positions use a negative y, a y of 300 and a negative x, to exercise signed
		// packing.
		assertRoundTrip(BreakthroughPayload.STREAM_CODEC,
				new BreakthroughPayload(List.of(new BlockPos(1, -64, 3), new BlockPos(-5, 300, 0))));
	}

	@Test
	void unknownGrabActionReadsAsRelease() {
		// Byte 9 is not a valid action, and byte 5 decodes as target id 5.
		ByteBuf buf = Unpooled.buffer().writeByte(9).writeByte(5);
		assertEquals(new GrabActionPayload(GrabActionPayload.Action.RELEASE, 5), GrabActionPayload.STREAM_CODEC.decode(buf));
	}
}

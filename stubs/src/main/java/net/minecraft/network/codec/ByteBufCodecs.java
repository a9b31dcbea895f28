// Stand-in.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(StreamCodec::writeVarInt, StreamCodec::readVarInt);
	StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((buf, b) -> buf.writeByte(b), ByteBuf::readByte);
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
	/**
	 * Too many elements throw IllegalStateException here; the real codec throws EncoderException
	 * or DecoderException.
	 */
	static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
		return element -> StreamCodec.of((buf, list) -> {
			if (list.size() > maxSize) throw new IllegalStateException(list.size() + " elements exceed " + maxSize);
			StreamCodec.writeVarInt(buf, list.size());
			for (V value : list) element.encode(buf, value);
		}, buf -> {
			int size = StreamCodec.readVarInt(buf);
			if (size > maxSize) throw new IllegalStateException(size + " elements exceed " + maxSize);
			List<V> list = new ArrayList<>(size);
			for (int i = 0; i < size; i++) list.add(element.decode(buf));
			return list;
		});
	}
}

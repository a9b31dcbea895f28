// Stand-in for the game's network: both sides run in this process.
package standin;

import io.netty.buffer.*;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Carries payloads between the server and the one local client: each is written with its codec into a buffer
 * and read back before the other side's handler runs. What goes to other players' clients is recorded.
 */
public final class Network {
	private record Registration(StreamCodec<ByteBuf, CustomPacketPayload> codec,
								IPayloadHandler<CustomPacketPayload> handler, boolean toServer) {}
	public record Sent(ServerPlayer player, CustomPacketPayload payload) {}
	private static final Map<ResourceLocation, Registration> REGISTERED = new HashMap<>();
	public static final List<Sent> SENT = new ArrayList<>();
	static ServerPlayer localPlayer;
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
																StreamCodec<?, T> codec, IPayloadHandler<T> handler,
																boolean toServer) {
		REGISTERED.put(type.id(), new Registration((StreamCodec<ByteBuf, CustomPacketPayload>) codec,
				(IPayloadHandler<CustomPacketPayload>) handler, toServer));
	}
	public static boolean isRegistered(ResourceLocation id, boolean toServer) {
		Registration registration = REGISTERED.get(id);
		return registration != null && registration.toServer == toServer;
	}
	public static void toServer(CustomPacketPayload payload) { fromClient(localPlayer, payload); }
	public static void fromClient(ServerPlayer player, CustomPacketPayload payload) { deliver(payload, true, player); }
	/**
	 * Only the local player's client handles the payload; payloads for other players are encoded,
	 * decoded and kept in SENT without being handled.
	 */
	public static void toClient(ServerPlayer player, CustomPacketPayload payload) {
		if (player == localPlayer) deliver(payload, false, Minecraft.getInstance().player);
		else SENT.add(new Sent(player, roundTrip(payload, false)));
	}
	/**
	 * Every other player in the level counts as tracking, with no tracking range as in the game.
	 */
	public static List<ServerPlayer> trackers(Entity entity) {
		return entity.level().players().stream().filter(player -> player != entity)
				.map(ServerPlayer.class::cast).toList();
	}
	private static void deliver(CustomPacketPayload payload, boolean toServer, Player receiver) {
		CustomPacketPayload read = roundTrip(payload, toServer);
		REGISTERED.get(payload.type().id()).handler.handle(read, () -> receiver);
	}
	private static CustomPacketPayload roundTrip(CustomPacketPayload payload, boolean toServer) {
		if (!isRegistered(payload.type().id(), toServer))
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this way");
		Registration registration = REGISTERED.get(payload.type().id());
		ByteBuf buf = Unpooled.buffer();
		registration.codec.encode(buf, payload);
		CustomPacketPayload read = registration.codec.decode(buf);
		if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left bytes unread");
		return read;
	}
}

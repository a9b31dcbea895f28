// Stand-in.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import standin.Network;

public final class PacketDistributor {
	/**
	 * Hands payloads straight to Network rather than over the client's connection, as NeoForge
	 * does.
	 */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Network.toServer(payload);
		for (CustomPacketPayload more : payloads) Network.toServer(more);
	}
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Network.toClient(player, payload);
		for (CustomPacketPayload more : payloads) Network.toClient(player, more);
	}
	public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload,
												   CustomPacketPayload... payloads) {
		for (ServerPlayer player : Network.trackers(entity)) sendToPlayer(player, payload, payloads);
	}
	public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload,
														  CustomPacketPayload... payloads) {
		if (entity instanceof ServerPlayer self) sendToPlayer(self, payload, payloads);
		sendToPlayersTrackingEntity(entity, payload, payloads);
	}
}

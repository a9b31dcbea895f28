/*
 * Registers the mod's eight payloads with the registrar for protocol VERSION and routes each one
 * to its handler. The two payloads sent to the server go to private methods that take the sender
 * from the context and call into Grabs. The six payloads sent to clients go through lambdas
 * straight into client state: ClientGrabs, ScreenShake, ClapAnimation and IncandescenceGlow.
 * onBreakthrough filters the listed block positions before it breaks any of them.
 */
package dev.ashu.rsm.network;

import dev.ashu.rsm.client.ClapAnimation;
import dev.ashu.rsm.client.ClientGrabs;
import dev.ashu.rsm.client.IncandescenceGlow;
import dev.ashu.rsm.client.ScreenShake;
import dev.ashu.rsm.grab.Grabs;
import dev.ashu.rsm.power.Bearer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers every payload with its handler. Client handlers are lambdas, so a dedicated server never loads the
 * client classes that they call.
 */
@EventBusSubscriber(modid = "rsm")
public final class ModNetwork {
    /** Version of the mod's network protocol. */
    private static final String VERSION = "1";

    @SubscribeEvent
    static void register(RegisterPayloadHandlersEvent event) {
        // Every payload below is registered under this one version string.
        PayloadRegistrar registrar = event.registrar(VERSION);

        // Payloads registered with playToServer come from a client, and their handler gets the
        // sending player through context.player().
        registrar.playToServer(GrabActionPayload.TYPE, GrabActionPayload.STREAM_CODEC, ModNetwork::onGrabAction);
        registrar.playToServer(BreakthroughPayload.TYPE, BreakthroughPayload.STREAM_CODEC, ModNetwork::onBreakthrough);

        // Packets that go to clients carry entity ids instead of entities, so each client handler
        // passes the ids on to client code to resolve.
        registrar.playToClient(GrabStatePayload.TYPE, GrabStatePayload.STREAM_CODEC,
                (payload, context) -> ClientGrabs.set(payload.holderId(), payload.captiveId()));
        registrar.playToClient(StrugglePayload.TYPE, StrugglePayload.STREAM_CODEC,
                (payload, context) -> ClientGrabs.struggled(payload.captiveId()));
        registrar.playToClient(PushPayload.TYPE, PushPayload.STREAM_CODEC,
                (payload, context) -> ClientGrabs.push(payload.x(), payload.y(), payload.z()));
        registrar.playToClient(ScreenShakePayload.TYPE, ScreenShakePayload.STREAM_CODEC,
                (payload, context) -> ScreenShake.start(payload.degrees(), payload.ticks()));
        // Only the entity id travels; ClapAnimation keeps the timing from there.
        registrar.playToClient(ClapPayload.TYPE, ClapPayload.STREAM_CODEC,
                (payload, context) -> ClapAnimation.start(payload.entityId()));
        // heat is a percentage
        registrar.playToClient(IncandescencePayload.TYPE, IncandescencePayload.STREAM_CODEC,
                (payload, context) -> IncandescenceGlow.setTarget(payload.entityId(), payload.heat() / 100f));
    }

    private static void onGrabAction(GrabActionPayload payload, IPayloadContext context) {
        // The cast holds because these handlers only receive payloads that a client sent to the
        // server, so the sender is a server-side player.
        ServerPlayer player = (ServerPlayer) context.player();
        // The switch has no default case. PayloadsTest shows that an unknown action byte decodes
        // as RELEASE, so a bad byte ends a hold and does not fall through with nothing done.
        switch (payload.action()) {
            case GRAB -> Grabs.tryGrab(player, payload.targetId());
            case THROW -> Grabs.throwCaptive(player);
            case RELEASE -> Grabs.releaseByHolder(player);
            case STRUGGLE -> Grabs.struggle(player);
        }
    }

    /**
     * A bearer tunnelled: the listed blocks within its reach, loaded and not protected go, and the holder's captive
     * takes a slam.
     */
    private static void onBreakthrough(BreakthroughPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The bearer check runs before anything else, so a non-bearer's payload breaks nothing and
        // marks nothing. GrabsTest checks that the same list sent by a non-bearer leaves the stone
        // in place.
        if (!Bearer.isBearer(player)) return;
        ServerLevel level = player.serverLevel();
        for (BlockPos pos : payload.positions()) {
            // A position breaks only if all three checks pass: it is within the player's block
            // reach plus one block, its chunk is loaded, and the player may interact there. In
            // GrabsTest, (0, 0, 30) is far beyond the reach of a bearer at z 0.5, so it stays.
            if (player.canInteractWithBlock(pos, 1.0) && level.isLoaded(pos) && level.mayInteract(player, pos)) {
                // Passing false means the block drops nothing; the player is given as the entity
                // that broke it.
                level.destroyBlock(pos, false, player);
            }
        }
        // This runs after the loop whether or not any block broke. GrabsTest shows a held zombie
        // taking 1 damage on the tick after.
        Grabs.markTunnelled(player);
    }

    private ModNetwork() {
    }
}

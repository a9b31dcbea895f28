/*
 * Forwards game client events to the mod's client helpers. Each client tick advances the grab
 * controls, screen shake and incandescence glow; movement input, the start of a frame and each
 * living entity's render go to GrabControls. The camera roll follows ScreenShake and the
 * first-person hands follow ClapAnimation. Logging out resets all four helpers, so no state
 * carries into the next world.
 */
package dev.ashu.rsm.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/** Joins the client parts to the game's client events. */
@EventBusSubscriber(modid = "rsm", value = Dist.CLIENT)
final class ClientEvents {

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only GrabControls needs a player; the shake and the glow below still tick without one.
        if (minecraft.player != null) {
            GrabControls.tick(minecraft.player);
        }
        ScreenShake.tick();
        // The level is read once for the lambda; with no level, the check returns false for every
        // id.
        ClientLevel level = minecraft.level;
        IncandescenceGlow.tick(id -> level != null && level.getEntity(id) != null);
    }

    @SubscribeEvent
    static void onMovementInput(MovementInputUpdateEvent event) {
        // The cast holds because this event fires for the local player's own input.
        GrabControls.onMovementInput((LocalPlayer) event.getEntity(), event.getInput());
    }

    @SubscribeEvent
    static void onRenderFrame(RenderFrameEvent.Pre event) {
        GrabControls.placeCaptives(Minecraft.getInstance());
    }

    /**
     * Pre and Post come around each living entity's render and pass the same PoseStack, so what
     * beforeRender changes on it can be undone in afterRender.
     */
    @SubscribeEvent
    static void beforeRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
        GrabControls.beforeRender(event.getEntity(), event.getPoseStack());
    }

    @SubscribeEvent
    static void afterRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        GrabControls.afterRender(event.getPoseStack());
    }

    /** The shake's amplitude as a camera roll that swings from side to side. */
    @SubscribeEvent
    static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        float partialTick = (float) event.getPartialTick();
        float amplitude = ScreenShake.amplitude(partialTick);
        LocalPlayer player = Minecraft.getInstance().player;
        // With no shake or no local player the vanilla roll is left as it is.
        if (amplitude <= 0f || player == null) {
            return;
        }
        // one side on one tick, the other side on the next
        float swing = Mth.cos((player.tickCount + partialTick) * Mth.PI);
        event.setRoll(event.getRoll() + amplitude * swing);
    }

    /** While the local player claps, both raised arms are drawn once in place of the vanilla hands. */
    @SubscribeEvent
    static void onRenderHand(RenderHandEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // No player, or a negative progress, means no clap is running, so the vanilla hands
        // render.
        float progress = player == null ? -1f : ClapAnimation.progress(player.getId());
        if (progress < 0f) {
            return;
        }
        // The event fires once for each hand; cancelling both hides the vanilla hands, and drawing
        // only on MAIN_HAND keeps the two arms from being drawn twice.
        event.setCanceled(true);
        if (event.getHand() == InteractionHand.MAIN_HAND) {
            FirstPersonClap.render(player, progress, event.getPoseStack(), event.getMultiBufferSource(),
                    event.getPackedLight());
        }
    }

    @SubscribeEvent
    static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        GrabControls.reset();
        ClapAnimation.reset();
        IncandescenceGlow.reset();
        ScreenShake.reset();
    }

    private ClientEvents() {
    }
}

package dev.ashu.rsm.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.ashu.rsm.RawSuperhumanMod;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Makes a player glow while their Incandescence heat is above zero. The glow is a
 * full-bright {@code eyes()} shell worn over the player model, one per skin model
 * ({@code wide} or {@code slim}) and per coverage ({@code skin} or the larger
 * {@code armor} shell, used where a helmet or chestplate is worn), coloured along the
 * heat ramp. First-person arms get the same glow through {@link #renderArm}.
 */
@EventBusSubscriber(modid = "rsm", value = Dist.CLIENT)
public final class IncandescenceRenderer {

    /**
     * Grows the skin shell just past the player model so the glow sits over the skin without
     * z-fighting.
     */
    private static final float SKIN_SHELL_GROW = 0.6F;
    /**
     * Grown further than the skin shell so it encloses a worn helmet or chestplate.
     */
    private static final float ARMOR_SHELL_GROW = 1.15F;

    private record Shells(PlayerModel<AbstractClientPlayer> skin,
                          PlayerModel<AbstractClientPlayer> armor,
                          RenderType renderType) {}

    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(RawSuperhumanMod.id("incandescence"), name);
    }

    private static final ModelLayerLocation SKIN_WIDE = layer("skin_wide"),
            SKIN_SLIM = layer("skin_slim"),
            ARMOR_WIDE = layer("armor_wide"),
            ARMOR_SLIM = layer("armor_slim");

    @SubscribeEvent
    static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SKIN_WIDE, () -> shell(SKIN_SHELL_GROW, false));
        event.registerLayerDefinition(SKIN_SLIM, () -> shell(SKIN_SHELL_GROW, true));
        event.registerLayerDefinition(ARMOR_WIDE, () -> shell(ARMOR_SHELL_GROW, false));
        event.registerLayerDefinition(ARMOR_SLIM, () -> shell(ARMOR_SHELL_GROW, true));
    }

    private static LayerDefinition shell(float grow, boolean slim) {
        // 64x64 must match the size of the incandescence_wide and incandescence_slim textures.
        return LayerDefinition.create(PlayerModel.createMesh(new CubeDeformation(grow), slim), 64, 64);
    }

    @SubscribeEvent
    static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (PlayerSkin.Model skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            // A skin model without a renderer gets no shell and no SHELLS entry, so renderArm
            // draws nothing for it.
            if (renderer == null) continue;
            boolean slim = skin == PlayerSkin.Model.SLIM;
            Shells shells = new Shells(
                    new PlayerModel<>(event.getEntityModels().bakeLayer(slim ? SKIN_SLIM : SKIN_WIDE), slim),
                    new PlayerModel<>(event.getEntityModels().bakeLayer(slim ? ARMOR_SLIM : ARMOR_WIDE), slim),
                    RenderType.eyes(RawSuperhumanMod.id("textures/entity/incandescence_"
                            + (slim ? "slim" : "wide") + ".png")));
            // One Shells per skin model, shared by every player using that model. Until AddLayers
            // has run, the lookup in renderArm finds nothing.
            SHELLS.put(skin, shells);
            renderer.addLayer(new Layer(renderer, shells));
        }
    }

    /**
     * Paints the glow over a first-person arm — the skin shell's matching arm, posed from
     * the given arm part. Does nothing while the player is invisible or not glowing.
     */
    public static void renderArm(AbstractClientPlayer player, ModelPart arm, boolean right,
                                 PoseStack poseStack, MultiBufferSource buffers) {
        if (player.isInvisible()) return;
        float heat = IncandescenceGlow.heat(player.getId(),
                Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true));
        Shells shells = SHELLS.get(player.getSkin().model());
        if (heat <= 0.0F || shells == null) return;
        ModelPart glow = right ? shells.skin().rightArm : shells.skin().leftArm;
        // Takes the pose of the first-person arm so the glow follows its swing.
        glow.copyFrom(arm);
        // The shell is shared with the body layer, whose renderShell may have left this arm hidden
        // when a chestplate was worn.
        glow.visible = true;
        glow.render(poseStack, buffers.getBuffer(shells.renderType()),
                LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, color(heat));
    }

    // heat keyframes mapped to RGB multipliers: dark red -> red-orange -> orange -> white
    // hot. The dark base lifts with heat too (MIN_BRIGHTNESS -> 1.0) so the build-up reads
    // as warmth-then-whiteout instead of a jump from invisible to already-white.
    private static final float[][] RAMP = {
            {0.00F, 0.45F, 0.04F, 0.00F},
            {0.40F, 1.00F, 0.25F, 0.02F},
            {0.75F, 1.00F, 0.60F, 0.15F},
            {1.00F, 1.00F, 0.92F, 0.70F},
    };
    private static final float MIN_BRIGHTNESS = 0.35F;

    /**
     * The opaque glow colour at {@code heat}, interpolated between the surrounding
     * {@link #RAMP} keyframes and dimmed at low heat.
     */
    static int color(float heat) {
        // Stops at the first keyframe at or above heat, so i stays within 1..RAMP.length-1 and
        // both from and to are valid. Heat above 1 uses the last segment.
        int i = 1;
        while (i < RAMP.length - 1 && heat > RAMP[i][0]) i++;
        float[] from = RAMP[i - 1], to = RAMP[i];
        // Clamped so heat below 0 or above 1 takes the end keyframe's colour.
        float t = Mth.clamp((heat - from[0]) / (to[0] - from[0]), 0.0F, 1.0F);
        // Example: heat 0.5 uses keyframes 0.40 and 0.75 with t = 0.286 and brightness 0.675,
        // giving r 172, g 60 and b 10, i.e. 0xFFAC3C0A.
        float brightness = Mth.lerp(heat, MIN_BRIGHTNESS, 1.0F);
        int r = Math.round(Mth.lerp(t, from[1], to[1]) * brightness * 255.0F);
        int g = Math.round(Mth.lerp(t, from[2], to[2]) * brightness * 255.0F);
        int b = Math.round(Mth.lerp(t, from[3], to[3]) * brightness * 255.0F);
        // Alpha is always 0xFF.
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /** Draws the glow shells over the player's body; nothing while the player is invisible. */
    private static final class Layer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

        private final Shells shells;

        Layer(PlayerRenderer renderer, Shells shells) {
            super(renderer);
            this.shells = shells;
        }

        @Override
        public void render(PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                           AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                           float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            if (player.isInvisible()) return;
            float heat = IncandescenceGlow.heat(player.getId(), partialTick);
            if (heat <= 0.0F) return;
            int color = IncandescenceRenderer.color(heat);
            // both shells draw into the same buffer
            VertexConsumer consumer = buffers.getBuffer(shells.renderType());
            // Any ArmorItem in the slot counts, so the larger shell is used for that part.
            boolean helmet = isArmor(player, EquipmentSlot.HEAD),
                    chestplate = isArmor(player, EquipmentSlot.CHEST);
            // Each part is drawn by exactly one shell, the skin shell where nothing is worn and
            // the armor shell where armor is. The arms follow the chestplate.
            renderShell(shells.skin(), !helmet, !chestplate, poseStack, consumer, color);
            renderShell(shells.armor(), helmet, chestplate, poseStack, consumer, color);
        }

        private void renderShell(PlayerModel<AbstractClientPlayer> shell, boolean head,
                                 boolean torso, PoseStack poseStack, VertexConsumer consumer, int color) {
            // Nothing to draw, so the pose copy is skipped.
            if (!head && !torso) return;
            // Shells are shared across players, so pose and visibility are reset from the current
            // player on every render. Visibility is set after the copy.
            getParentModel().copyPropertiesTo(shell);
            shell.setAllVisible(false);
            shell.head.visible = head;
            shell.body.visible = torso;
            shell.rightArm.visible = torso;
            shell.leftArm.visible = torso;
            shell.renderToBuffer(poseStack, consumer, LightTexture.FULL_BRIGHT,
                    OverlayTexture.NO_OVERLAY, color);
        }

        private static boolean isArmor(AbstractClientPlayer player, EquipmentSlot slot) {
            return player.getItemBySlot(slot).getItem() instanceof ArmorItem;
        }
    }

    /**
     * Filled once in addLayers and read by both the body layer and renderArm.
     */
    private static final Map<PlayerSkin.Model, Shells> SHELLS = new EnumMap<>(PlayerSkin.Model.class);

    private IncandescenceRenderer() {}
}

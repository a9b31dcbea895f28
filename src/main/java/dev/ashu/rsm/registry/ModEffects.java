/*
 * Registers the bearer mob effect; having it is what marks a player as a bearer. The effect is an
 * anonymous subclass because MobEffect's constructor is protected, and it adds no attribute
 * modifiers or tick behaviour of its own.
 */
package dev.ashu.rsm.registry;

import dev.ashu.rsm.RawSuperhumanMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's mob effects. */
public final class ModEffects {
    /**
     * Entries resolve only after this register is attached to the mod bus in the mod constructor.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, RawSuperhumanMod.MOD_ID);

    /** Makes a player a bearer: {@code /effect give <player> rsm:bearer infinite}. */
    public static final DeferredHolder<MobEffect, MobEffect> BEARER = EFFECTS.register("bearer",
            () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFB347) {
            });

    private ModEffects() {
    }
}

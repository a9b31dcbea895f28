// Stand-in for the game's class.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect on an entity; {@code -1} ticks is infinite. */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this.effect = effect; }
    public Holder<MobEffect> getEffect() { return effect; }
}

// Stand-in for the game's class.
package net.minecraft.world.damagesource;

/** A kind of damage, read from {@code data/<ns>/damage_type/}. */
public record DamageType(String msgId, float exhaustion) {}

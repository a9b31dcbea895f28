/*
 * Declares the mod's server settings on one ModConfigSpec builder and builds them into SPEC, which
 * the mod constructor registers as the SERVER config. Each value is read through its handle at the
 * point of use, so a changed config needs no restart of these fields.
 */
package dev.ashu.rsm;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The server config, synced to clients (the client reads {@link #GRAB_RANGE} to pick a target). */
public final class RsmConfig {
    /**
     * Every value below is defined on this builder in field order, and SPEC is built after them; a
     * value declared after SPEC would not be part of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.DoubleValue GRAB_RANGE = BUILDER
            .comment("How far a bearer reaches to grab, in blocks.")
            .defineInRange("grabRange", 3.0, 0.0, 16.0);
    public static final ModConfigSpec.DoubleValue GRAB_MAX_HEALTH = BUILDER
            .comment("Entities with more max health than this can't be grabbed.")
            .defineInRange("grabMaxHealth", 100.0, 0.0, 1024.0);
    public static final ModConfigSpec.BooleanValue GRAB_PLAYERS = BUILDER
            .comment("Whether players can be grabbed.")
            .define("grabPlayers", true);
    /**
     * Minecraft runs 20 ticks a second, so the default 40 works out to 2 blocks a tick.
     */
    public static final ModConfigSpec.DoubleValue THROW_SPEED = BUILDER
            .comment("Speed of a throw, in blocks per second.")
            .defineInRange("throwSpeed", 40.0, 0.0, 400.0);
    public static final ModConfigSpec.DoubleValue THROW_IMPACT_DAMAGE = BUILDER
            .comment("Damage a thrown entity takes when it hits something.")
            .defineInRange("throwImpactDamage", 10.0, 0.0, 1024.0);
    /**
     * The range starts at 1, so at least one struggle is always needed; the default of 12 for
     * ordinary players is three times the bearer default of 4 below.
     */
    public static final ModConfigSpec.IntValue BREAK_FREE_JUMPS = BUILDER
            .comment("Struggles within 3 seconds that break a held player free.")
            .defineInRange("breakFreeJumps", 12, 1, 100);
    public static final ModConfigSpec.IntValue BREAK_FREE_JUMPS_BEARER = BUILDER
            .comment("Struggles within 3 seconds that break a held bearer free.")
            .defineInRange("breakFreeJumpsBearer", 4, 1, 100);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private RsmConfig() {
    }
}

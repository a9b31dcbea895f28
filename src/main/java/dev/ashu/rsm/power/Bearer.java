package dev.ashu.rsm.power;

import dev.ashu.rsm.registry.ModEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Bearers are the players with the {@code rsm:bearer} effect. A player's own effects reach their client, so the
 * check holds on both sides.
 */
public final class Bearer {

    public static boolean isBearer(Entity entity) {
        return entity instanceof Player player && player.hasEffect(ModEffects.BEARER);
    }

    private Bearer() {
    }
}

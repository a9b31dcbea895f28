package dev.ashu.rsm.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Static entry points for hijacking the client-local travel physics during a fast flight (see
 * {@link FlightController#travel}).
 */
public final class ClientFlightHooks {

    /**
     * Takes over client-local travel physics when the flight controller handles it, and yields to
     * vanilla (returns {@code false}) otherwise.
     */
    public static boolean overrideTravel(Player player) {
        // Only the local player is handed to the controller; every other player goes through
        // vanilla travel.
        return player instanceof LocalPlayer local && FlightController.get().travel(local);
    }

    private ClientFlightHooks() {
    }
}

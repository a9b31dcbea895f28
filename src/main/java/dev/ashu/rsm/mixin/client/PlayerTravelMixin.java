package dev.ashu.rsm.mixin.client;

import dev.ashu.rsm.client.ClientFlightHooks;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the local player's travel to {@link ClientFlightHooks#overrideTravel}, skipping vanilla travel while a
 * fast flight moves the player.
 */
@Mixin(Player.class)
public abstract class PlayerTravelMixin {

	@Inject(method = "travel(Lnet/minecraft/world/phys/Vec3;)V", at = @At("HEAD"), cancellable = true)
	private void rsm$overrideTravel(Vec3 travelVector, CallbackInfo ci) {
		if (ClientFlightHooks.overrideTravel((Player) (Object) this)) ci.cancel();
	}
}

// Stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	private GameType gameMode = GameType.SURVIVAL;
	public Player(Level level) { super(EntityType.PLAYER, level); }
	public Abilities getAbilities() { return abilities; }
	public boolean setGameMode(GameType gameMode) {
		this.gameMode = gameMode;
		return true;
	}
	public GameType gameMode() { return gameMode; }
	public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
	public boolean isCreative() { return gameMode == GameType.CREATIVE; }
	// the block interaction range is 4.5
	public boolean canInteractWithBlock(BlockPos pos, double distance) {
		Vec3 eye = getEyePosition(), near = new Vec3(Mth.clamp(eye.x, pos.getX(), pos.getX() + 1),
				Mth.clamp(eye.y, pos.getY(), pos.getY() + 1), Mth.clamp(eye.z, pos.getZ(), pos.getZ() + 1));
		return near.distanceToSqr(eye) < (4.5 + distance) * (4.5 + distance);
	}
	/**
	 * Every part shows here; Minecraft reads the player's model customisation setting.
	 */
	public boolean isModelPartShown(PlayerModelPart part) { return true; }
	// the target of the mod's PlayerTravelMixin
	public void travel(Vec3 travelVector) { move(MoverType.SELF, getDeltaMovement()); }
}

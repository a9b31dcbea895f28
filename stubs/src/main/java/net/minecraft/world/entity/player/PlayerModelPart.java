// Stand-in.
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
	/**
	 * Only the two sleeves; the game's enum also has the cape, jacket, pants legs and hat.
	 */
	LEFT_SLEEVE, RIGHT_SLEEVE
}

// Stand-in.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
	private final PlayerSkin skin;
	public AbstractClientPlayer(ClientLevel level, PlayerSkin.Model model) {
		super(level);
		skin = new PlayerSkin(ResourceLocation.fromNamespaceAndPath("minecraft",
				"textures/entity/player/" + model.name().toLowerCase() + "/steve.png"), model);
	}
	/**
	 * The skin is fixed at construction here; Minecraft looks it up from player info.
	 */
	public PlayerSkin getSkin() { return skin; }
}

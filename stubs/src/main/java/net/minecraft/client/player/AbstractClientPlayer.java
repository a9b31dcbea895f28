// Stand-in for the game's class.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** A player as the client sees it, with a wide or slim skin. */
public class AbstractClientPlayer extends Player {
    private final PlayerSkin skin;
    public AbstractClientPlayer(ClientLevel level, PlayerSkin.Model model) {
        super(level);
        skin = new PlayerSkin(ResourceLocation.fromNamespaceAndPath("minecraft",
                "textures/entity/player/" + model.name().toLowerCase() + "/steve.png"), model);
    }
    public PlayerSkin getSkin() { return skin; }
}

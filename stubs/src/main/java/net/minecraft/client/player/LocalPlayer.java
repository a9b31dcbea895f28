// Stand-in.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;

public class LocalPlayer extends AbstractClientPlayer {
	public Input input = new Input();
	public LocalPlayer(ClientLevel level, PlayerSkin.Model model) { super(level, model); }
}

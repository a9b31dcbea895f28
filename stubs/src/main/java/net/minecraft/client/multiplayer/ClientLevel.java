// Stand-in for the game's class.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's copy of the level. */
public class ClientLevel extends Level {
    public ClientLevel() { super(true); }
}

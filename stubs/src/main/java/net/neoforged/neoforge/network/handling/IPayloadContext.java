// Stand-in for NeoForge's class.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** Who a payload came from or went to. */
public interface IPayloadContext {
    Player player();
}

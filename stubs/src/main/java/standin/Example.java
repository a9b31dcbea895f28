// Stand-in host's example: it does the host's part; what happens is the mod's doing.
package standin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Blocks;

/** A bearer grabs a zombie, carries it and throws it into a wall. */
public final class Example {
	public static void main(String[] args) {
		Host host = Host.boot().newWorld();
		host.fill(-8, 0, -8, 8, 0, 16, Blocks.STONE.defaultBlockState());
		host.fill(-8, 1, 12, 8, 6, 12, Blocks.STONE.defaultBlockState());
		ServerPlayer bearer = host.join(true, 0.5, 1, 0.5, 0);
		host.giveEffect(bearer, "rsm:bearer");
		Mob zombie = host.spawn(EntityType.ZOMBIE, 0.5, 1, 2.5);
		System.out.println("A bearer at " + bearer.position() + " faces a zombie at " + zombie.position()
				+ ", a wall at z = 12. G is tapped, then held.");
		for (int tick = 1; tick <= 20 && zombie.getHealth() == zombie.getMaxHealth(); tick++) {
			host.key("key.rsm.grab").setDown(tick != 2);
			bearer.setDeltaMovement(0.1, 0, 0);
			host.tick();
			System.out.println("Tick " + tick + ": zombie at " + zombie.position() + ", motion " + zombie.getDeltaMovement());
		}
		System.out.println("Zombie health after the impact: " + zombie.getHealth() + " of " + zombie.getMaxHealth());
		host.stop();
	}
}

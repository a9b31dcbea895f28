// Stand-in host's example: the host's part only; what happens is the mod's doing.
package standin;

import net.minecraft.client.KeyMapping;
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
                + ", a wall behind it at z = 12.");
        KeyMapping grab = host.key("key.rsm.grab");
        grab.setDown(true);
        host.tick();
        grab.setDown(false);
        for (int i = 0; i < 3; i++) {
            bearer.setDeltaMovement(0.2, 0, 0);
            host.tick();
            System.out.println("Carried: bearer at " + bearer.position() + ", zombie at " + zombie.position());
        }
        grab.setDown(true);
        for (int tick = 1; tick <= 20 && zombie.getHealth() == zombie.getMaxHealth(); tick++) {
            host.tick();
            System.out.println("Tick " + tick + " (grab key held): zombie at " + zombie.position()
                    + ", motion " + zombie.getDeltaMovement());
        }
        grab.setDown(false);
        System.out.println("Zombie health after the impact: " + zombie.getHealth() + " of " + zombie.getMaxHealth()
                + (zombie.getLastDamageSource() == null ? "" : ", slammed by the bearer: "
                + (zombie.getLastDamageSource().getEntity() == bearer)));
        host.stop();
    }
}

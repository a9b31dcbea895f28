// Stand-in for the game's class.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The server's level. Particles sent are recorded. */
public class ServerLevel extends Level {
    /** Every particle sent, once per call. */
    public final List<ParticleOptions> particles = new ArrayList<>();
    public ServerLevel() { super(false); }
    @SuppressWarnings("unchecked")
    @Override
    public List<ServerPlayer> players() { return (List<ServerPlayer>) super.players(); }
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }
}

// Stand-in.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>();
	public static final SimpleParticleType SONIC_BOOM = new SimpleParticleType();
	public static final SimpleParticleType FLASH = new SimpleParticleType();
}

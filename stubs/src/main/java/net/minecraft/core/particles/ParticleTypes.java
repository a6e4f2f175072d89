// Stand-in for Minecraft's particle constants that the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("heart");
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("happy_villager");

    private ParticleTypes() {
    }
}

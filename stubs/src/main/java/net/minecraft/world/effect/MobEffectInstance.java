// Stand-in for Minecraft's active effect: a type, a duration that runs down and an amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One tick; false once the effect has run out. */
    public boolean tick() {
        // Only counts down, while Minecraft also applies the effect on its due ticks.
        return --duration > 0;
    }
}

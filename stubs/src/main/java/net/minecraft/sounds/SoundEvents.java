// Stand-in for Minecraft's sound constant that the mod names.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12392_ = new SoundEvent("entity.generic.hurt");

    private SoundEvents() {
    }
}

/*
 * Changes the leash check on EntityMaid so that maids for which m_21824_() returns false use the
 * TamableAnimal implementation of m_6573_ instead of the maid's own body.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityMaid.class, remap = false)
public abstract class EntityMaidLeashMixin extends TamableAnimal {
    protected EntityMaidLeashMixin(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Inject(method = "m_6573_", at = @At("HEAD"), cancellable = true, remap = false)
    private void hungry_maid$allowUntamedLeash(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Setting the return value at HEAD cancels the maid's method, so its own rules never run
        // for these maids; when m_21824_() is true nothing is set and the original body runs
        // unchanged.
        if (!this.m_21824_()) {
            cir.setReturnValue(super.m_6573_(player));
        }
    }
}

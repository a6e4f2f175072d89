/*
 * Hooks the same predicateMain head as CakeCelebrationAnimationMixin, but acts only when m_5803_()
 * is true, which the celebration hook rules out. Checks run from cheapest to costliest: entity
 * type, model id, m_5803_() with the cure flag synced by WoundedSyncClientHandler, then the
 * animation cache lookup. Any failed check falls through to the unmodified predicate.
 */
package com.github.QuadaNo.hungry_maid.mixin.client;

import com.github.QuadaNo.hungry_maid.compat.network.WoundedSyncClientHandler;
import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.client.animation.gecko.AnimationManager;
import com.github.tartaricacid.touhoulittlemaid.client.entity.GeckoMaidEntity;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.PlayState;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.builder.AnimationBuilder;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.builder.ILoopType;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.event.predicate.AnimationEvent;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.file.AnimationFile;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.resource.GeckoLibCache;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// While a winefox_x maid sleeps with the cure flag synced, play the flat
// closed-eye clip instead of the regular main animation.
@Mixin(value = AnimationManager.class, remap = false, priority = 1100)
public abstract class CureSleepAnimationMixin {

    @Inject(method = "predicateMain", at = @At("HEAD"), cancellable = true, remap = false)
    private void hungry_maid$cureSleep(AnimationEvent<GeckoMaidEntity<?>> event, CallbackInfoReturnable<PlayState> cir) {
        IMaid view = event.getAnimatableEntity().getMaid();
        if (view == null || !(view.asEntity() instanceof EntityMaid maid)) {
            return;
        }
        // Only this exact model id is affected; other models with the cure flag keep their usual
        // animation.
        if (!"winefoxx:winefox_x".equals(maid.getModelId())) {
            return;
        }
        // Both conditions must hold, so the cure flag alone changes nothing while m_5803_() is
        // false.
        if (!maid.m_5803_() || !maid.getPersistentData().m_128471_(WoundedSyncClientHandler.CURE_SYNC_KEY)) {
            return;
        }

        ResourceLocation location = event.getAnimatableEntity().getAnimationFileLocation();
        if (location == null) {
            return;
        }
        AnimationFile file = GeckoLibCache.getInstance().getAnimations().get(location);
        // A model file without the maid_flat_no_tail_closed clip is left alone rather than handed
        // an animation it cannot play.
        if (file == null || !file.animations().containsKey("maid_flat_no_tail_closed")) {
            return;
        }
        event.getController().setAnimation(new AnimationBuilder()
                .addAnimation("maid_flat_no_tail_closed", ILoopType.EDefaultLoopTypes.LOOP));
        // No explicit cancel() is needed, because setReturnValue on a cancellable callback already
        // cancels the original method.
        cir.setReturnValue(PlayState.CONTINUE);
    }
}

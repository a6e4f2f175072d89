/*
 * Overrides a maid's main animation with a looping celebration clip while a client-synced
 * celebration is active. State comes from the maid's persistent data, filled under keys from the
 * sync client handlers, and from the tick counter f_19797_ compared with stored end ticks. The
 * override yields to crying, to m_5803_(), and to the wounded or cure state, and falls back to the
 * normal predicateMain whenever the chosen clip is missing from the model's animation file.
 */
package com.github.QuadaNo.hungry_maid.mixin.client;

import com.github.QuadaNo.hungry_maid.compat.animation.CakeCelebrationHandler;
import com.github.QuadaNo.hungry_maid.compat.network.CakeCelebrationSyncClientHandler;
import com.github.QuadaNo.hungry_maid.compat.network.CryingSyncClientHandler;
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

@Mixin(value = AnimationManager.class, remap = false)
public abstract class CakeCelebrationAnimationMixin {
    /**
     * Boolean flag in persistent data that, like the wounded and cure tags, blocks the
     * celebration.
     */
    private static final String WOUNDED_SYNC_KEY = "moreanimation_wounded_synced";

    @Inject(method = "predicateMain", at = @At("HEAD"), cancellable = true, remap = false)
    private void hungry_maid$playCakeCelebration(AnimationEvent<GeckoMaidEntity<?>> event, CallbackInfoReturnable<PlayState> cir) {
        IMaid maidView = event.getAnimatableEntity().getMaid();
        // Maids whose entity is not an EntityMaid are left to the default predicate.
        if (maidView == null || !(maidView.asEntity() instanceof EntityMaid maid)) {
            return;
        }

        int type = maid.getPersistentData().m_128451_(CakeCelebrationSyncClientHandler.TYPE_CLIENT);
        // Celebrating needs both a non-zero type and an unexpired end tick; for example type 2
        // with f_19797_ at 1000 and end tick 1200 gives true, while at tick 1200 it is already
        // false.
        boolean celebrating = type != 0 && maid.f_19797_ < maid.getPersistentData().m_128451_(CakeCelebrationSyncClientHandler.UNTIL_TICK_CLIENT);
        // Crying uses the same comparison, so an end tick at or below the current tick means not
        // crying.
        boolean crying = maid.f_19797_ < maid.getPersistentData().m_128451_(CryingSyncClientHandler.CRYING_UNTIL_TICK);
        boolean woundedMasked = maid.getPersistentData().m_128471_(WOUNDED_SYNC_KEY)
                || maid.m_19880_().contains("wounded") || maid.m_19880_().contains("cure");
        // Because this returns whenever m_5803_() is true, and CureSleepAnimationMixin acts only
        // when it is true, the two head injectors never claim the same frame.
        if (!celebrating || crying || maid.m_5803_() || woundedMasked) {
            return;
        }

        // GOHEI_SHAKE picks extra6 and any other non-zero type picks extra15.
        String animationName = type == CakeCelebrationHandler.GOHEI_SHAKE ? "extra6" : "extra15";
        ResourceLocation animationFileLocation = event.getAnimatableEntity().getAnimationFileLocation();
        // Without a file location or a loaded clip of that name the original predicate runs, so
        // models lacking extra6 or extra15 keep their normal animation.
        if (animationFileLocation == null) {
            return;
        }
        AnimationFile animationFile = GeckoLibCache.getInstance().getAnimations().get(animationFileLocation);
        if (animationFile == null || !animationFile.animations().containsKey(animationName)) {
            return;
        }

        // The loop ends only when a later frame fails the checks above and the original
        // predicateMain runs instead.
        event.getController().setAnimation(new AnimationBuilder()
                .addAnimation(animationName, ILoopType.EDefaultLoopTypes.LOOP));
        cir.setReturnValue(PlayState.CONTINUE);
        cir.cancel();
    }
}

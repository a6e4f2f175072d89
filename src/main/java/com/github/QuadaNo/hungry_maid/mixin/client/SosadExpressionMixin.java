/*
 * Drives the misc animation controller from two client-synced states read from the maid's
 * persistent data: a crying end tick and a sosad flag. Crying takes precedence, and each state
 * picks a model-specific clip name, falling back to a generic one. If the model's animation file
 * lacks that clip, the original predicateMisc runs, so unsupported models are unaffected.
 * CakeCelebrationAnimationMixin reads the same crying tick on the main controller and steps aside,
 * so crying and celebration never play together.
 */
package com.github.QuadaNo.hungry_maid.mixin.client;

import com.github.QuadaNo.hungry_maid.compat.network.CryingSyncClientHandler;
import com.github.QuadaNo.hungry_maid.compat.network.SosadSyncClientHandler;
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
public abstract class SosadExpressionMixin {
    /**
     * Model ids are matched exactly in the switch below; they are constants so they can serve as
     * case labels.
     */
    private static final String WINEFOX_X_MODEL_ID = "winefoxx:winefox_x";
    private static final String MATURED_MODEL_ID = "geckolib:winefox_matured";
    private static final String ZHIBAN_MODEL_ID = "geckolib:zhiban";
    private static final String ZHIBAN_HANFU_MODEL_ID = "geckolib:zhiban_hanfu";

    // Plays a crying or sosad clip on the misc controller while the maid is
    // crying or flagged as sad.
    @Inject(method = "predicateMisc", at = @At("HEAD"), cancellable = true, remap = false)
    private void hungry_maid$playSosadAsExpression(AnimationEvent<GeckoMaidEntity<?>> event,
            CallbackInfoReturnable<PlayState> cir) {
        IMaid maidView = event.getAnimatableEntity().getMaid();
        if (maidView == null || !(maidView.asEntity() instanceof EntityMaid maid)) {
            return;
        }
        // True only while f_19797_ is below the stored end tick; for example tick 500 with end
        // tick 600 is crying, and tick 600 is not.
        boolean crying = maid.f_19797_ < maid.getPersistentData().m_128451_(CryingSyncClientHandler.CRYING_UNTIL_TICK);
        // The sosad flag has no expiry here; it applies for as long as the synced value stays
        // true.
        boolean sosad = maid.getPersistentData().m_128471_(SosadSyncClientHandler.SOSAD_SYNC_KEY);

        if (!crying && !sosad) {
            return;
        }

        // Without a location no clip can be looked up, so the original predicate handles the
        // frame.
        ResourceLocation animationFileLocation = event.getAnimatableEntity().getAnimationFileLocation();
        if (animationFileLocation == null) {
            return;
        }

        String animationName;
        if (crying) {
            // zhiban has a dedicated crying clip; every other model uses the generic one.
            animationName = ZHIBAN_MODEL_ID.equals(maid.getModelId()) ? "crying_zhiban" : "crying";
        } else {
            // Both zhiban ids share one sosad clip, while only the plain zhiban id has its own
            // crying clip; the hanfu model cries with the generic clip.
            animationName = switch (maid.getModelId()) {
                case WINEFOX_X_MODEL_ID -> "sosad_winefox_x";
                case MATURED_MODEL_ID -> "sosad_matured";
                case ZHIBAN_MODEL_ID, ZHIBAN_HANFU_MODEL_ID -> "sosad_zhiban";
                default -> "sosad";
            };
        }
        // If the chosen model-specific clip is missing, no generic clip is tried; the original
        // predicateMisc handles the frame.
        AnimationFile animationFile = GeckoLibCache.getInstance().getAnimations().get(animationFileLocation);
        if (animationFile == null || !animationFile.animations().containsKey(animationName)) {
            return;
        }

        // LOOP keeps the clip running for as long as each new frame passes the checks above.
        event.getController().setAnimation(new AnimationBuilder()
                .addAnimation(animationName, ILoopType.EDefaultLoopTypes.LOOP));
        cir.setReturnValue(PlayState.CONTINUE);
        cir.cancel();
    }
}

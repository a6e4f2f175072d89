/*
 * Rebuilds the ScheduleButton tooltip after the original getTooltips returns, reading the button's
 * maid and mode through shadow fields. Only NIGHT mode is touched, matching
 * InitEntitiesNightScheduleMixin, which turns that schedule into a single all-day activity.
 */
package com.github.QuadaNo.hungry_maid.mixin.client;

import com.github.tartaricacid.touhoulittlemaid.client.gui.widget.button.ScheduleButton;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.schedule.Activity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// For the NIGHT schedule the tooltip keeps only its first line and shows a
// single 00:00-24:00 rest line, green while the maid is resting and gray otherwise.
@Mixin(value = ScheduleButton.class, remap = false)
public abstract class ScheduleButtonMixin {

    @Shadow
    @Final
    private EntityMaid maid;

    @Shadow
    private MaidSchedule mode;

    @Shadow
    public abstract String getActivityTransText(Activity activity);

    @Inject(method = "getTooltips", at = @At("RETURN"), cancellable = true, remap = false)
    private void hungry_maid$fixedNightTooltip(CallbackInfoReturnable<List<Component>> cir) {
        if (mode != MaidSchedule.NIGHT) {
            return;
        }
        List<Component> original = cir.getReturnValue();
        List<Component> result = new ArrayList<>();
        // An empty original list still yields the rest line and the description, just without a
        // title line.
        if (!original.isEmpty()) {
            result.add(original.get(0));
        }
        boolean restNow = maid.getScheduleDetail() == Activity.f_37982_;
        // The prefix is joined into the format string before formatting; §a and §8 are Minecraft
        // colour codes, and neither holds a percent sign that String.format would misread.
        String prefix = restNow ? "§a" : "§8";
        result.add(Component.m_237113_(String.format(prefix + " 00:00-24:00 %s", getActivityTransText(
                Activity.f_37982_))));
        // The description key is added back because everything after the original first line is
        // discarded.
        result.add(Component.m_237115_("tooltips.touhou_little_maid.schedule.desc"));
        cir.setReturnValue(result);
    }
}

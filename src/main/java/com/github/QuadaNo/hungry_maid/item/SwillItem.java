/*
 * Defines an item that, after the parent m_5922_ result is computed, gives the eater a one-in-four
 * chance of MobEffects.f_19604_ for 100 ticks at amplifier 1, rolled on the server only.
 */
package com.github.QuadaNo.hungry_maid.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class SwillItem extends Item {
    public SwillItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity eater) {
        ItemStack result = super.m_5922_(stack, level, eater);
        // m_188501_ is compared against 0.25F, so roughly a quarter of uses trigger the effect;
        // client levels never roll.
        if (level instanceof ServerLevel && eater.m_217043_().m_188501_() < 0.25F) {
            eater.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1));
        }
        return result;
    }
}

/*
 * Declares the mod's hunger tuning values as a Forge config spec whose entries all sit under one
 * hunger section. The static initializer defines every entry on a single builder between push and
 * pop, then builds SPEC last so it contains all of them. Each public field is a live handle read
 * at use time, so callers get the loaded or edited setting rather than the default.
 */
package com.github.QuadaNo.hungry_maid.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class HungerConfig {
    /**
     * Built only after every entry below is defined; the value handles are bound through this
     * spec, and reading one before Forge has loaded the config fails.
     */
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue WALK_PROBABILITY;
    public static final ForgeConfigSpec.DoubleValue WORK_PROBABILITY;
    public static final ForgeConfigSpec.DoubleValue HIT_PROBABILITY;
    public static final ForgeConfigSpec.DoubleValue HIT_MIN_DAMAGE;
    public static final ForgeConfigSpec.IntValue WALK_LOSS;
    public static final ForgeConfigSpec.IntValue WORK_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue WORK_LOSS;
    public static final ForgeConfigSpec.IntValue WORK_MIN_HUNGER;
    public static final ForgeConfigSpec.IntValue HIT_LOSS_MIN;
    public static final ForgeConfigSpec.IntValue HIT_LOSS_MAX;
    public static final ForgeConfigSpec.IntValue HUNGER_EFFECT_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue HUNGER_EFFECT_LOSS;
    public static final ForgeConfigSpec.IntValue STARVATION_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue STARVATION_DAMAGE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // The comment attaches to the section opened by push, and every define until pop becomes a
        // key inside it, e.g. hunger.walkingLossAmount.
        builder.comment("概率范围 0~1：0 禁用，1 必定触发。饱食度范围 0~100。20 tick = 1 秒。",
                        "Probability: 0 disables, 1 always triggers. Hunger is 0..100. 20 ticks = 1 second.")
                .push("hunger");
        WALK_PROBABILITY = builder.comment("每累计行走20格扣饱食度的概率 / Loss probability per 20 walked blocks")
                .defineInRange("walkingLossProbability", 0.33D, 0.0D, 1.0D);
        WALK_LOSS = builder.comment("行走触发时扣除量 / Hunger loss on walking trigger")
                .defineInRange("walkingLossAmount", 1, 0, 100);
        // The upper bound 20 * 60 * 1000 is 1,200,000 ticks, i.e. 60,000 seconds or 1000 minutes,
        // and the lower bound of 1 keeps the interval from being zero; the default 600 ticks is 30
        // seconds.
        WORK_INTERVAL_TICKS = builder.comment("非idle工作模式消耗判定间隔，tick / Non-idle work loss check interval")
                .defineInRange("workLossIntervalTicks", 600, 1, 20 * 60 * 1000);
        WORK_PROBABILITY = builder.comment("每次工作判定的扣除概率 / Work check loss probability")
                .defineInRange("workLossProbability", 0.6D, 0.0D, 1.0D);
        WORK_LOSS = builder.comment("工作触发时扣除量 / Hunger loss on work trigger")
                .defineInRange("workLossAmount", 1, 0, 100);
        WORK_MIN_HUNGER = builder.comment("饱食度大于此值才执行工作消耗 / Work drain only above this hunger value")
                .defineInRange("workDrainAboveHunger", 30, 0, 100);
        HIT_PROBABILITY = builder.comment("受到满足伤害门槛的攻击时扣除概率 / Damage loss probability")
                .defineInRange("hitLossProbability", 1.0D, 0.0D, 1.0D);
        HIT_MIN_DAMAGE = builder.comment("实际伤害必须大于此值才判定 / Actual damage must be greater than this threshold")
                .defineInRange("hitDamageThreshold", 1.0D, 0.0D, 1_000_000.0D);
        HIT_LOSS_MIN = builder.comment("受击随机扣除下限 / Minimum random damage hunger loss")
                .defineInRange("hitLossMin", 1, 0, 100);
        HIT_LOSS_MAX = builder.comment("受击随机扣除上限；小于下限时自动交换 / Maximum loss; reversed bounds are swapped")
                .defineInRange("hitLossMax", 2, 0, 100);
        // At the defaults this is 2 hunger per 20 ticks, which is one second.
        HUNGER_EFFECT_INTERVAL_TICKS = builder.comment("饥饿效果扣除间隔，tick / Hunger-effect drain interval")
                .defineInRange("hungerEffectIntervalTicks", 20, 1, 20 * 60 * 1000);
        HUNGER_EFFECT_LOSS = builder.comment("饥饿效果每次扣除量 / Hunger-effect drain amount")
                .defineInRange("hungerEffectLossAmount", 2, 0, 100);
        // The default 40 ticks is two seconds between damage checks.
        STARVATION_INTERVAL_TICKS = builder.comment("饱食度为0时的伤害间隔，tick / Damage interval at zero hunger")
                .defineInRange("starvationIntervalTicks", 40, 1, 20 * 60 * 1000);
        STARVATION_DAMAGE = builder.comment("饱食度为0时的伤害量；0禁用 / Starvation damage; 0 disables")
                .defineInRange("starvationDamage", 2.0D, 0.0D, 1_000_000.0D);
        // Closes the hunger section; it must come before build so the section is balanced.
        builder.pop();
        SPEC = builder.build();
    }

    private HungerConfig() {
    }
}

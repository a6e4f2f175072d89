// Stand-in for Minecraft's LivingEntity: health and damage through Forge's events, effects that
// run down, hands, sleeping, a seedable RandomSource and item use (32 ticks for food).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private float maxHealth = 20.0F;
    private float health = maxHealth;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private BlockPos sleepingPos;
    private final RandomSource random = RandomSource.m_216327_();
    private final Brain<?> brain = new Brain<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand;
    private int useItemRemaining;
    public float f_20883_;
    public float f_20884_;
    public float f_20886_;
    public float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // Minecraft posts LivingHurtEvent and applies armor, absorption and the invulnerability
        // window before this event; the stub skips them, so each hit takes the full amount.
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        m_21153_(health - damage.getAmount());
        if (health <= 0.0F) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        // Only a flag; Minecraft's die also posts Forge's LivingDeathEvent and drops loot.
        dead = true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(maxHealth, value));
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        // Replaces any effect of the same type; Minecraft merges with it and posts Forge's effect
        // events.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        int duration = stack.m_41720_().getUseDuration(stack);
        // No LivingEntityUseItemEvent.Start is posted, so handlers cannot cancel the use or change
        // its length, unlike Forge.
        if (stack.m_41619_() || m_6117_() || duration <= 0) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = duration;
    }

    /** Ends the use early, as letting go of the use key does. */
    public void releaseUsingItem() {
        if (!m_6117_()) return;
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining));
        useItem = ItemStack.EMPTY;
    }

    private void updateUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(usedHand) != useItem) {
            releaseUsingItem();
        } else if (--useItemRemaining <= 0) {
            ItemStack used = useItem.copy();
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(this, used, 0, result);
            MinecraftForge.EVENT_BUS.post(finish);
            useItem = ItemStack.EMPTY;
            m_21008_(usedHand, finish.getResultStack());
        }
    }

    public boolean m_5803_() {
        return sleepingPos != null;
    }

    public void m_5802_(BlockPos pos) {
        sleepingPos = pos;
        m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6875D, pos.m_123343_() + 0.5D);
        m_20256_(Vec3.ZERO);
    }

    public void m_5796_() {
        sleepingPos = null;
    }

    public RandomSource m_217043_() {
        return random;
    }

    @SuppressWarnings("unchecked")
    public <E extends LivingEntity> Brain<E> m_6274_() {
        return (Brain<E>) brain;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    /** LivingTickEvent first, then on the server: effects, item use and the AI step. */
    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        if (m_9236_().f_46443_) return;
        // Effects only count down; their per-tick work is not run and no expiry event is posted,
        // unlike Minecraft and Forge.
        effects.values().removeIf(effect -> !effect.tick());
        updateUsingItem();
        aiStep();
    }

    protected void aiStep() {
    }

    @Override
    public void syncTo(Entity copy) {
        super.syncTo(copy);
        LivingEntity living = (LivingEntity) copy;
        living.health = health;
        living.sleepingPos = sleepingPos;
    }
}

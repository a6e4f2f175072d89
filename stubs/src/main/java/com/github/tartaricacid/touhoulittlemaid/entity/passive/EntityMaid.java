// Stand-in for Touhou Little Maid's maid: a TamableAnimal with a model id, schedule, task, chat
// bubbles, favorability, settings, backpack and begging. Offered cake, an untamed maid is tamed.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import java.util.UUID;
import java.util.function.Predicate;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.api.event.InteractMaidEvent;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleManager;
import com.github.tartaricacid.touhoulittlemaid.entity.favorability.FavorabilityManager;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskIdle;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

public class EntityMaid extends TamableAnimal implements IMaid {
    private String modelId = "touhou_little_maid:hakurei_reimu";
    private MaidSchedule schedule = MaidSchedule.DAY;
    private IMaidTask task = new TaskIdle();
    private final ChatBubbleManager chatBubbleManager = new ChatBubbleManager();
    private final FavorabilityManager favorabilityManager = new FavorabilityManager();
    private final MaidConfigManager configManager = new MaidConfigManager();
    private final ItemStackHandler backpack = new ItemStackHandler(6);
    private boolean begging;

    public EntityMaid(EntityType<EntityMaid> type, Level level) {
        super(type, level);
    }

    public EntityMaid(Level level) {
        this(InitEntities.MAID, level);
    }

    @Override
    public Mob asEntity() {
        return this;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public MaidSchedule getSchedule() {
        return schedule;
    }

    public void setSchedule(MaidSchedule schedule) {
        this.schedule = schedule;
    }

    /** Work by day and rest at night on DAY, the other way on NIGHT, always work on ALL. */
    public Activity getScheduleDetail() {
        boolean night = m_9236_().m_46467_() % 24000L >= 12000L;
        return switch (schedule) {
            case DAY -> night ? Activity.f_37982_ : Activity.WORK;
            case NIGHT -> night ? Activity.WORK : Activity.f_37982_;
            default -> Activity.WORK;
        };
    }

    public IMaidTask getTask() {
        return task;
    }

    public void setTask(IMaidTask task) {
        this.task = task;
    }

    public ChatBubbleManager getChatBubbleManager() {
        return chatBubbleManager;
    }

    public FavorabilityManager getFavorabilityManager() {
        return favorabilityManager;
    }

    public MaidConfigManager getConfigManager() {
        return configManager;
    }

    public CombinedInvWrapper getAvailableBackpackInv() {
        return new CombinedInvWrapper(backpack);
    }

    public boolean isBegging() {
        return begging;
    }

    public void setBegging(boolean begging) {
        this.begging = begging;
    }

    public Predicate<ItemStack> getTemptationItem() {
        return stack -> stack.m_150930_(Items.f_42502_);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (MinecraftForge.EVENT_BUS.post(new InteractMaidEvent(player, this, stack))) return InteractionResult.SUCCESS;
        if (!m_21824_() && getTemptationItem().test(stack)) {
            m_7105_(true);
            m_21816_(player.m_20148_());
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /** With AI on, a sleeping maid wakes once her schedule no longer says rest. */
    @Override
    protected void aiStep() {
        super.aiStep();
        if (!m_21525_() && m_5803_() && getScheduleDetail() != Activity.f_37982_) m_5796_();
    }

    @Override
    public void syncTo(Entity copy) {
        super.syncTo(copy);
        ((EntityMaid) copy).modelId = modelId;
    }

    /** What the smart slab keeps of a captured maid. */
    public void save(CompoundTag tag) {
        tag.m_128359_("UUID", m_20148_().toString());
        tag.m_128359_("Owner", m_21805_() == null ? "" : m_21805_().toString());
        tag.m_128379_("Tame", m_21824_());
        tag.m_128379_("NoAI", m_21525_());
        tag.m_128350_("Health", m_21223_());
        tag.m_128359_("ModelId", modelId);
        tag.m_128359_("Schedule", schedule.name());
        tag.m_128405_("Favorability", favorabilityManager.getFavorability());
        tag.put("ForgeData", getPersistentData().copy());
        CompoundTag tags = new CompoundTag();
        m_19880_().forEach(name -> tags.m_128379_(name, true));
        tag.put("Tags", tags);
    }

    public void load(CompoundTag tag) {
        setUUID(UUID.fromString(tag.m_128461_("UUID")));
        m_21816_(tag.m_128461_("Owner").isEmpty() ? null : UUID.fromString(tag.m_128461_("Owner")));
        m_7105_(tag.m_128471_("Tame"));
        m_21557_(tag.m_128471_("NoAI"));
        m_21153_(tag.m_128457_("Health"));
        modelId = tag.m_128461_("ModelId");
        schedule = MaidSchedule.valueOf(tag.m_128461_("Schedule"));
        favorabilityManager.add(tag.m_128451_("Favorability"));
        setPersistentData(tag.getCompound("ForgeData").copy());
        m_19880_().addAll(tag.getCompound("Tags").getAllKeys());
    }
}

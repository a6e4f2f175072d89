// Stand-in for Minecraft's Mob: the AI switch, a target set through LivingChangeTargetEvent,
// navigation that walks toward the brain's walk target, and the right-click interaction.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private boolean noAi;
    private LivingEntity target;
    private final PathNavigation navigation = new PathNavigation(this);
    private WalkTarget followedWalkTarget;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public boolean m_21525_() {
        return noAi;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity newTarget) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, newTarget);
        if (!MinecraftForge.EVENT_BUS.post(event)) target = event.getNewTarget();
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Always true; Minecraft refuses a mob already leashed or a hostile one.
     */
    public boolean m_6573_(Player player) {
        return true;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    /** Without AI nothing moves; with it, a new walk target starts a path and looks are taken. */
    @Override
    protected void aiStep() {
        if (noAi) return;
        WalkTarget walkTarget = m_6274_().getMemory(MemoryModuleType.f_26370_);
        if (walkTarget != null && walkTarget != followedWalkTarget) {
            navigation.moveTo(walkTarget.target(), walkTarget.speed(), walkTarget.closeEnough());
        }
        followedWalkTarget = walkTarget;
        Entity lookTarget = m_6274_().getMemory(MemoryModuleType.LOOK_TARGET);
        if (lookTarget != null) {
            // Snaps the body yaw at once; Minecraft's look control turns the head gradually.
            m_146922_((float) Math.toDegrees(Math.atan2(lookTarget.m_20189_() - m_20189_(), lookTarget.m_20185_() - m_20185_())) - 90.0F);
        }
        navigation.tick();
    }
}

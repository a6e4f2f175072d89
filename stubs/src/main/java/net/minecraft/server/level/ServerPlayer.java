// Stand-in for Minecraft's server-side player and what a player does: right-click an entity,
// attack it, right-click a block, each through the events Forge posts.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    private final boolean local;
    private float attackDamage = 1.0F;

    /** A local player is the one whose client runs in this process. */
    public ServerPlayer(ServerLevel level, boolean local) {
        super(level);
        this.local = local;
    }

    public boolean isLocal() {
        return local;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public void setAttackDamage(float damage) {
        attackDamage = damage;
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        return target.interact(this, hand);
    }

    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Fixed settable damage, not Minecraft's attack damage attribute with cooldown and crits.
        if (!target.m_6469_(m_9236_().m_269111_().playerAttack(this), attackDamage) || !(target instanceof LivingEntity living)) return;
        double dx = m_20185_() - target.m_20185_();
        double dz = m_20189_() - target.m_20189_();
        LivingKnockBackEvent knockBack = new LivingKnockBackEvent(living, 0.4F, dx, dz);
        if (MinecraftForge.EVENT_BUS.post(knockBack)) return;
        double length = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
        Vec3 motion = target.m_20184_();
        // The lift is always 0.4 here; Minecraft lifts only a target on the ground, capped at 0.4.
        target.m_20334_(motion.f_82479_ / 2 - dx / length * knockBack.getStrength(), 0.4D, motion.f_82481_ / 2 - dz / length * knockBack.getStrength());
    }

    public InteractionResult useItemOn(BlockPos pos, InteractionHand hand) {
        // A cancelled event gives FAIL here; Minecraft returns the event's cancellation result.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos))) return InteractionResult.FAIL;
        return m_21120_(hand).m_41720_().useOn(new UseOnContext(this, hand, pos));
    }
}

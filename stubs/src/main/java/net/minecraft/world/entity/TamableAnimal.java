// Stand-in for Minecraft's TamableAnimal: tame flag, owner UUID and sitting pose.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob {
    private boolean tame;
    private UUID owner;
    private boolean sitting;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return tame;
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    public UUID m_21805_() {
        return owner;
    }

    public void m_21816_(UUID owner) {
        this.owner = owner;
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity != null && entity.m_20148_().equals(owner);
    }

    public boolean m_21825_() {
        return sitting;
    }

    public void setInSittingPose(boolean sitting) {
        this.sitting = sitting;
    }

    @Override
    public void syncTo(Entity copy) {
        super.syncTo(copy);
        TamableAnimal animal = (TamableAnimal) copy;
        animal.tame = tame;
        animal.owner = owner;
        animal.sitting = sitting;
    }
}

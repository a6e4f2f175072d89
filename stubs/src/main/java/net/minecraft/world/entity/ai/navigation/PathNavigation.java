// Stand-in for Minecraft's path navigation: a straight walk toward an entity or a point.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPoint;
    private double speed;
    private double closeEnough;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public void moveTo(Entity target, double speed, double closeEnough) {
        m_26573_();
        targetEntity = target;
        this.speed = speed;
        this.closeEnough = closeEnough;
    }

    public void moveTo(double x, double y, double z, double speed) {
        m_26573_();
        targetPoint = new Vec3(x, y, z);
        this.speed = speed;
    }

    public boolean isInProgress() {
        return targetEntity != null || targetPoint != null;
    }

    public void m_26573_() {
        targetEntity = null;
        targetPoint = null;
        closeEnough = 0;
    }

    /** One step of at most half the speed in blocks; reaching the goal ends the walk. */
    public void tick() {
        // Moves straight toward the goal in x and z, keeping y, with no pathfinding or obstacle
        // checks, while Minecraft's navigation follows a computed path.
        if (!isInProgress()) return;
        double tx = targetEntity != null ? targetEntity.m_20185_() : targetPoint.f_82479_;
        double tz = targetEntity != null ? targetEntity.m_20189_() : targetPoint.f_82481_;
        double dx = tx - mob.m_20185_();
        double dz = tz - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(speed * 0.5D, Math.max(0.0D, distance - closeEnough));
        if (step <= 1.0E-6D) {
            m_26573_();
            mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
            return;
        }
        mob.m_6478_(MoverType.SELF, new Vec3(dx / distance * step, 0.0D, dz / distance * step));
    }
}

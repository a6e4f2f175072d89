// Stand-in for Minecraft's Entity: id, UUID, level, position, motion with a fall onto blocks,
// tags, Forge's persistent data, rotation and tick count.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private int id = IDS.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData = new CompoundTag();
    private float yRot;
    private boolean removed;
    private boolean shiftKeyDown;
    public float f_19859_;
    public int f_19797_;
    public boolean onGround;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    public boolean m_20137_(String tag) {
        return tags.remove(tag);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void setPersistentData(CompoundTag tag) {
        persistentData = tag;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double dx, double dy, double dz) {
        deltaMovement = new Vec3(dx, dy, dz);
    }

    /** Moves by the vector; a fall stops on the top of the first block below with a shape. */
    public void m_6478_(MoverType type, Vec3 motion) {
        double newY = y + motion.f_82480_;
        onGround = false;
        if (motion.f_82480_ < 0.0D) {
            // Only a downward move meets blocks, at the destination column; Minecraft's move also
            // stops sideways and upward motion at block faces.
            for (int by = (int) Math.floor(y); by >= (int) Math.floor(newY); by--) {
                double top = by + level.m_8055_(BlockPos.containing(x + motion.f_82479_, by, z + motion.f_82481_)).getBlock().height();
                if (top > by && top <= y + 1.0E-6D && top >= newY) {
                    newY = top;
                    onGround = true;
                    deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0D, deltaMovement.f_82481_);
                    break;
                }
            }
        }
        m_6034_(x + motion.f_82479_, newY, z + motion.f_82481_);
    }

    public AABB m_20191_() {
        double half = type.width() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public float m_20206_() {
        return type.height();
    }

    /**
     * The flag is dropped, unlike Minecraft, which stores it and leaves gravity off for the
     * entity.
     */
    public void m_20242_(boolean noGravity) {
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_19950_(Entity other, double distance) {
        return m_20280_(other) < distance * distance;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_5616_(float yHeadRot) {
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Takes the entity out of its level at once. */
    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean sneaking) {
        shiftKeyDown = sneaking;
    }

    public boolean m_5833_() {
        return false;
    }

    /**
     * Does nothing; Minecraft's stopRiding dismounts the entity from its vehicle.
     */
    public void m_8127_() {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** A player's right-click on this entity, after PlayerInteractEvent.EntityInteract. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Only counts ticks and keeps the last yaw; Minecraft's baseTick also handles fire, water,
     * portals and falling out of the world.
     */
    public void tick() {
        f_19797_++;
        f_19859_ = yRot;
    }

    /** Host: copies onto the client's copy what vanilla keeps in sync. */
    public void syncTo(Entity copy) {
        copy.m_6034_(x, y, z);
        copy.yRot = yRot;
    }
}

// Stand-in for Minecraft's server level: ticks its entities, records particles, and lets the
// players in it track its entities (StartTracking, and a client copy for the local player).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count) {
    }

    private final MinecraftServer server;
    private final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public Iterable<Entity> m_8583_() {
        return entityList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) super.m_6907_();
    }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        // Records the burst and returns the count asked for; Minecraft sends packets and returns
        // how many players got them.
        sentParticles.add(new SentParticles(particle, x, y, z, count));
        return count;
    }

    public List<SentParticles> sentParticles() {
        return sentParticles;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        // Every player in the level starts tracking at once; Minecraft does so only as an entity
        // enters a player's tracking range.
        for (ServerPlayer player : m_6907_()) {
            if (player != entity) startTracking(player, entity);
        }
        if (entity instanceof ServerPlayer player) {
            for (Entity other : entityList()) {
                if (other != player) startTracking(player, other);
            }
        }
        return true;
    }

    private void startTracking(ServerPlayer player, Entity entity) {
        Minecraft client = Minecraft.m_91087_();
        if (player.isLocal() && client != null) {
            Entity copy = entity.getType().m_20615_(client.f_91073_);
            if (copy != null) {
                copy.setId(entity.m_19879_());
                copy.setUUID(entity.m_20148_());
                entity.syncTo(copy);
                client.f_91073_.m_7967_(copy);
            }
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91073_.m_6815_(entity.m_19879_()) != null) {
            client.f_91073_.removeEntity(client.f_91073_.m_6815_(entity.m_19879_()));
        }
    }

    /** One tick: game time, LevelTickEvent START, each entity, the dead leave, LevelTickEvent END. */
    public void tick() {
        setGameTime(m_46467_() + 1);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : entityList()) {
            if (entity.m_9236_() == this && !entity.isRemoved()) entity.tick();
        }
        for (Entity entity : entityList()) {
            // Dead living entities leave here at once; Minecraft keeps them until the death
            // animation ends.
            if (entity instanceof LivingEntity living && !living.m_6084_()) removeEntity(living);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}

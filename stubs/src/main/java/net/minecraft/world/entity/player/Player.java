// Stand-in for Minecraft's Player: abilities and the sounds played to them.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final List<SoundEvent> playedSounds = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected Player(Level level) {
        super((EntityType<? extends LivingEntity>) (EntityType<?>) EntityType.PLAYER, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /**
     * Only records the sound; source, volume and pitch are ignored.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<SoundEvent> playedSounds() {
        return playedSounds;
    }
}

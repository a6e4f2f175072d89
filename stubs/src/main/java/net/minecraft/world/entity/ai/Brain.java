// Stand-in for Minecraft's Brain: memories and the schedule.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Schedule;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private Schedule schedule;

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        memories.put(type, value);
    }

    /**
     * Returns null when the memory is absent in this stub, while Minecraft's Brain returns an
     * Optional.
     */
    @SuppressWarnings("unchecked")
    public <U> U getMemory(MemoryModuleType<U> type) {
        return (U) memories.get(type);
    }

    public void m_21936_(MemoryModuleType<?> type) {
        memories.remove(type);
    }

    public void m_21912_(Schedule schedule) {
        this.schedule = schedule;
    }

    public Schedule getSchedule() {
        return schedule;
    }
}

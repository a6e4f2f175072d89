// Stand-in for Minecraft's schedule builder.
package net.minecraft.world.entity.schedule;

public class ScheduleBuilder {
    private final Schedule schedule;

    public ScheduleBuilder(Schedule schedule) {
        this.schedule = schedule;
    }

    public ScheduleBuilder m_38040_(int tick, Activity activity) {
        schedule.changes.put(tick, activity);
        return this;
    }

    public Schedule m_38039_() {
        return schedule;
    }
}

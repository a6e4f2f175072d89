// Stand-in for Minecraft's schedule: the activity that starts at each tick of the day.
package net.minecraft.world.entity.schedule;

import java.util.Map;
import java.util.TreeMap;

public class Schedule {
    final TreeMap<Integer, Activity> changes = new TreeMap<>();

    public Activity getActivityAt(int dayTime) {
        Map.Entry<Integer, Activity> entry = changes.floorEntry(dayTime);
        return entry != null ? entry.getValue() : changes.isEmpty() ? Activity.IDLE : changes.lastEntry().getValue();
    }
}

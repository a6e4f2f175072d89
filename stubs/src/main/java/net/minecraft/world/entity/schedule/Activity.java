// Stand-in for Minecraft's activities.
package net.minecraft.world.entity.schedule;

public final class Activity {
    public static final Activity f_37982_ = new Activity("rest");
    public static final Activity WORK = new Activity("work");
    public static final Activity IDLE = new Activity("idle");
    private final String name;

    private Activity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

package com.github.QuadaNo.hungry_maid.registry;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;

import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.entity.schedule.Schedule;
import net.minecraft.world.entity.schedule.ScheduleBuilder;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Wounded rest does not fit any existing MaidSchedule mode, so this registers
 * a mod-owned Schedule entry with a single activity starting at tick 0.
 *
 * The matching MaidSchedule constant is not declared by MaidSchedule itself;
 * it is looked up by name, so it has to be added to the enum elsewhere before
 * woundedMode() is called.
 */
public final class ModSchedules {

    public static final String HIDDEN_NAME    = "HUNGRY_MAID_WOUNDED_REST";
    public static final DeferredRegister<Schedule> SCHEDULES =
            DeferredRegister.create(ForgeRegistries.SCHEDULES, "hungry_maid");

    /**
     * Built lazily by the registry supplier, so the Schedule exists only once Forge fires
     * registration for SCHEDULES.
     */
    public static final RegistryObject<Schedule> WOUNDED_REST = SCHEDULES.register(
            "wounded_rest",
            () -> new ScheduleBuilder(new Schedule())
                    .m_38040_(0, Activity.f_37982_) // one activity for the whole day
                    .m_38039_()
    );

    /** The added MaidSchedule constant for wounded rest. */
    public static MaidSchedule woundedMode() {
        // Enum valueOf throws IllegalArgumentException if no constant with this name exists yet,
        // so this must only run after the constant has been added to MaidSchedule.
        return MaidSchedule.valueOf(HIDDEN_NAME);
    }

    /** True for the mod-owned wounded-rest schedule. */
    public static boolean isHidden(MaidSchedule mode) {
        // Compares by name rather than by identity so it works without resolving the added
        // constant; a null mode throws NullPointerException.
        return HIDDEN_NAME.equals(mode.name());
    }

    private ModSchedules() {}
}

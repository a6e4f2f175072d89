// Stand-in for Minecraft's command source.
package net.minecraft.commands;

public record CommandSourceStack(boolean suppressedOutput) {
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(true);
    }
}

// Stand-in for Touhou Little Maid's schedule button; here only a mixin target.
package com.github.tartaricacid.touhoulittlemaid.client.gui.widget.button;

public class ScheduleButton {
}

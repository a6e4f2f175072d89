// Stand-in for the maid mod's GeckoLib animation file: its clips by name.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.file;

import java.util.Map;

public record AnimationFile(Map<String, Object> animations) {
}

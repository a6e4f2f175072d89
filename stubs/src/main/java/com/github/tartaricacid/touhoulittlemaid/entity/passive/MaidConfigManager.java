// Stand-in for Touhou Little Maid's per-maid settings: the sound frequency.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

public class MaidConfigManager {
    private float soundFreq = 1.0F;

    public float getSoundFreq() {
        return soundFreq;
    }

    public void setSoundFreq(float soundFreq) {
        this.soundFreq = soundFreq;
    }
}

// Stand-in for Touhou Little Maid's favorability: points that only grow by add here.
package com.github.tartaricacid.touhoulittlemaid.entity.favorability;

public class FavorabilityManager {
    private int favorability;

    public void add(int points) {
        favorability = Math.max(0, favorability + points);
    }

    public int getFavorability() {
        return favorability;
    }
}

// Stand-in for Minecraft's food properties.
package net.minecraft.world.food;

/**
 * Holds only nutrition, saturation and one flag, while Minecraft's food properties also list
 * effects.
 */
public record FoodProperties(int nutrition, float saturation, boolean alwaysEat) {
    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean alwaysEat;

        public Builder m_38760_(int value) {
            nutrition = value;
            return this;
        }

        public Builder m_38758_(float value) {
            saturation = value;
            return this;
        }

        public Builder m_38765_() {
            alwaysEat = true;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturation, alwaysEat);
        }
    }
}

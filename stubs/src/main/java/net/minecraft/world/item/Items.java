// Stand-in for Minecraft's item constants that the mod names; all but cake are food.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42502_ = new Item(new Item.Properties());
    public static final Item STICK = new Item(new Item.Properties());
    public static final Item f_42436_ = food(4);
    public static final Item f_42437_ = food(4);
    public static final Item f_42780_ = food(2);
    public static final Item f_42572_ = food(2);
    public static final Item f_151079_ = food(2);
    public static final Item f_42787_ = food(6);
    public static final Item f_42580_ = food(8);
    public static final Item f_42486_ = food(8);
    public static final Item f_42582_ = food(6);
    public static final Item f_42659_ = food(6);
    public static final Item f_42698_ = food(5);
    public static final Item f_42530_ = food(5);
    public static final Item f_42531_ = food(6);
    public static final Item BREAD = food(5);

    private Items() {
    }

    private static Item food(int nutrition) {
        // Every food built here keeps saturation at zero, while Minecraft's foods each carry their
        // own saturation value.
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38767_()));
    }
}

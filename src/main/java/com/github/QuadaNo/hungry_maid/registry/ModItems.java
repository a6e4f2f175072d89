/*
 * Registers the mod's items with Forge through a deferred register under the "hungry_maid"
 * namespace. Its only entry is a SwillItem whose properties carry a food definition built from the
 * values 5 and 0.4F.
 */
package com.github.QuadaNo.hungry_maid.registry;

import com.github.QuadaNo.hungry_maid.item.SwillItem;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Forge creates entries only when it fires the registration event for this register, so the
     * supplier passed below runs then and not when the class loads.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "hungry_maid");

    /**
     * Reading SWILL before that registration has run fails, because the object holds no item yet.
     */
    public static final RegistryObject<Item> SWILL = ITEMS.register("swill",
            () -> new SwillItem(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(5)
                            .m_38758_(0.4F)
                            .m_38765_()
                            .m_38767_())));

    private ModItems() {}
}

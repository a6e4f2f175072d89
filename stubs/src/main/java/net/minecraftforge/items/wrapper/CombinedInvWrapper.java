// Stand-in for Forge's wrapper that joins several item handlers into one list of slots.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Forge's wrapper takes any IItemHandlerModifiable and can insert and extract; this one joins
 * ItemStackHandlers and only gets and sets.
 */
public class CombinedInvWrapper {
    private final ItemStackHandler[] handlers;

    public CombinedInvWrapper(ItemStackHandler... handlers) {
        this.handlers = handlers;
    }

    public int getSlots() {
        int slots = 0;
        for (ItemStackHandler handler : handlers) slots += handler.getSlots();
        return slots;
    }

    public ItemStack getStackInSlot(int slot) {
        for (ItemStackHandler handler : handlers) {
            if (slot < handler.getSlots()) return handler.getStackInSlot(slot);
            slot -= handler.getSlots();
        }
        return ItemStack.EMPTY;
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        for (ItemStackHandler handler : handlers) {
            if (slot < handler.getSlots()) {
                handler.setStackInSlot(slot, stack);
                return;
            }
            slot -= handler.getSlots();
        }
    }
}

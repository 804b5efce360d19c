// Stand-in for Minecraft's Slot: one container slot at a screen position.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x, y;
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public void set(ItemStack stack) { container.setItem(slot, stack); }
    /**
     * This does nothing here, while vanilla marks the container changed.
     */
    public void setChanged() { }
    public boolean mayPlace(ItemStack stack) { return true; }
    public int getMaxStackSize() { return 64; }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

    public ItemStack remove(int amount) {
        // Vanilla asks the container to remove the items, while here the stack is shrunk in place.
        ItemStack stack = getItem();
        ItemStack taken = stack.copy();
        taken.setCount(Math.min(amount, stack.getCount()));
        stack.shrink(taken.getCount());
        set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return taken;
    }
}

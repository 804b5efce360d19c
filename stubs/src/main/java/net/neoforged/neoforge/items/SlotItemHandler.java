// Stand-in for NeoForge's SlotItemHandler: a menu slot over an item handler.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler handler;
    private final int index;

    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.index = index;
    }

    @Override public ItemStack getItem() { return handler.getStackInSlot(index); }
    @Override public void set(ItemStack stack) { handler.setStackInSlot(index, stack); }
    /**
     * Empty stacks reach the handler here; NeoForge's slot refuses them before asking it.
     */
    @Override public boolean mayPlace(ItemStack stack) { return handler.isItemValid(index, stack); }
    @Override public int getMaxStackSize() { return handler.getSlotLimit(index); }
}

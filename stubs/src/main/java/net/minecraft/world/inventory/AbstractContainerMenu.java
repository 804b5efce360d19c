// Stand-in for Minecraft's AbstractContainerMenu: slots and the vanilla stack-moving helper.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() { return carried; }

    /** A click on a slot: shift-click moves the stack; a plain click picks the stack up or puts the carried one down. */
    public void clicked(int index, int button, ClickType type, Player player) {
        Slot slot = slots.get(index);
        if (type == ClickType.QUICK_MOVE) {
            quickMoveStack(player, index);
        } else if (carried.isEmpty()) {
            if (slot.hasItem()) carried = slot.remove(slot.getItem().getCount());
        } else if (!slot.hasItem() && slot.mayPlace(carried)) {
            ItemStack placed = carried.copy();
            placed.setCount(Math.min(carried.getCount(), slot.getMaxStackSize(carried)));
            slot.set(placed);
            carried.shrink(placed.getCount());
            if (carried.isEmpty()) carried = ItemStack.EMPTY;
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    /** Moves the stack into the first slots in [start, end) that take it; true when anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = slots.get(i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack));
                ItemStack placed = stack.copy();
                placed.setCount(count);
                slot.set(placed);
                stack.shrink(count);
                slot.setChanged();
                moved = true;
            }
        }
        return moved;
    }
}

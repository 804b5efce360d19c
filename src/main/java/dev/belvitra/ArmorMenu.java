package dev.belvitra;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

/** The four outer armor slots above the player's inventory and hotbar. */
public final class ArmorMenu extends AbstractContainerMenu {
  public ArmorMenu(final int containerId, final Inventory inventory) {
    super(BelviTra.MENU.get(), containerId);
    // One outer slot per row where ArmorScreen draws the slot labels: y 24, 42, 60, 78.
    for (int i = 0; i < 4; i++) {
      addSlot(new SlotItemHandler(BelviTra.data(inventory.player), i, 80, 24 + i * 18));
    }
    // The 27 inventory slots sit below the "Inventory" label at y 100, the hotbar under them.
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 9; col++) {
        addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 112 + row * 18));
      }
    }
    for (int col = 0; col < 9; col++) {
      addSlot(new Slot(inventory, col, 8 + col * 18, 170));
    }
  }

  @Override
  public ItemStack quickMoveStack(final Player player, final int index) {
    final Slot slot = slots.get(index);
    if (!slot.hasItem()) return ItemStack.EMPTY;
    final ItemStack stack = slot.getItem();
    final ItemStack result = stack.copy();
    // Outer pieces go to the inventory; an armor piece goes to its own outer row, anything else to
    // the first free outer slot.
    final int row = ArmorData.index(player.getEquipmentSlotForItem(stack));
    if (index < 4 ? !moveItemStackTo(stack, 4, slots.size(), true)
        : !moveItemStackTo(stack, Math.max(0, row), row < 0 ? 4 : row + 1, false)) {
      return ItemStack.EMPTY;
    }
    if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
    else slot.setChanged();
    return result;
  }

  @Override
  public boolean stillValid(final Player player) {
    return player.isAlive();
  }
}

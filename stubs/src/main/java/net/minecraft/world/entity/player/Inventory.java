// Stand-in for Minecraft's Inventory: 36 main slots, 4 armor slots, the offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    private List<NonNullList<ItemStack>> compartments() {
        return List.of(items, armor, offhand);
    }

    @Override
    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /** Every stack in the inventory ticks; the selected hotbar slot knows it is selected. */
    public void tick() {
        for (int i = 0; i < getContainerSize(); i++) {
            // The overall index is passed, while vanilla passes each compartment's own index, so
            // here only a main-inventory stack can count as selected.
            if (!getItem(i).isEmpty()) getItem(i).inventoryTick(player.level(), player, i, i == selected);
        }
    }

    public ItemStack getArmor(int index) { return armor.get(index); }
    public ItemStack getSelected() { return items.get(selected); }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < getContainerSize(); i++) {
            // Vanilla saves a list of stacks tagged with a Slot byte, while here the keys are
            // overall indexes.
            if (!getItem(i).isEmpty()) tag.put(Integer.toString(i), getItem(i).save(RegistryAccess.EMPTY));
        }
        return tag;
    }

    public void load(CompoundTag tag) {
        for (int i = 0; i < getContainerSize(); i++) {
            setItem(i, ItemStack.parseOptional(RegistryAccess.EMPTY, tag.getCompound(Integer.toString(i))));
        }
    }
}

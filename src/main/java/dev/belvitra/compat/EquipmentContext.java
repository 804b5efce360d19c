/*
 * Keeps a per-thread stack of which player and layered slot are being acted on, plus helpers that
 * resolve worn armor with the extra layer taking priority over vanilla slots. Creating a context
 * pushes it and close pops back to the previous one, so contexts must be closed in the reverse
 * order they were opened.
 */
package dev.belvitra.compat;

import dev.belvitra.ArmorData;
import dev.belvitra.BelviTra;

import java.util.Arrays;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class EquipmentContext implements AutoCloseable {
    private static final ThreadLocal<EquipmentContext> ACTIVE = new ThreadLocal<>();

    private final EquipmentContext previous;

    public final Player player;
    public final int slot;

    private EquipmentContext(Player player, int slot) {
        this.player = player;
        this.slot = slot;
        // The context remembers the one it replaces; it becomes active as soon as it is
        // constructed.
        this.previous = ACTIVE.get();
        ACTIVE.set(this);
    }

    public static EquipmentContext outer(Player player, int index) {
        return new EquipmentContext(player, index);
    }

    public static EquipmentContext current() {
        return ACTIVE.get();
    }

    public static boolean active(Player player) {
        var active = ACTIVE.get();
        // Compares by identity, so only the same Player object counts as active.
        return active != null && active.player == player;
    }

    public static ItemStack get(Player player, EquipmentSlot slot) {
        var stack = BelviTra.data(player).get(slot);
        // An empty layered stack falls back to the vanilla armor at the slot's index.
        return !stack.isEmpty() ? stack : player.getInventory().armor.get(slot.getIndex());
    }

    public static Iterable<ItemStack> armor(Player player) {
        return Arrays.stream(ArmorData.SLOTS)
                .map(slot -> get(player, slot))
                .toList();
    }

    @Override
    public void close() {
        // Removing the value instead of setting null clears the thread's entry when the outermost
        // context closes.
        if (previous == null) ACTIVE.remove();
        else ACTIVE.set(previous);
    }
}

// Stand-in for NeoForge's ItemCapability: per-item providers of a capability.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C> {
    private final Map<Item, BiFunction<ItemStack, C, T>> providers = new HashMap<>();

    public void register(Item item, BiFunction<ItemStack, C, T> provider) {
        // Replaces earlier providers; NeoForge keeps all, first non-null wins.
        providers.put(item, provider);
    }

    public T getCapability(ItemStack stack, C context) {
        BiFunction<ItemStack, C, T> provider = providers.get(stack.getItem());
        return provider == null ? null : provider.apply(stack, context);
    }
}

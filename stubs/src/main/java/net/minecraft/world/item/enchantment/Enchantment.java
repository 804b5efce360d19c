// Stand-in for Minecraft's data-driven Enchantment: effect components with an amount per level.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public record Enchantment(String id, Map<DataComponentType<?>, Float> effects) {
    public boolean has(DataComponentType<?> component) { return effects.containsKey(component); }
    public float amount(DataComponentType<?> component, int level) { return effects.getOrDefault(component, 0F) * level; }
}

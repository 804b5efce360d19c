// Stand-in for Minecraft's data-driven Enchantment: effect components with an amount per level, and the slots it works in.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.EquipmentSlot;

public record Enchantment(String id, Map<DataComponentType<?>, Float> effects, Set<EquipmentSlot> slots) {
    public boolean has(DataComponentType<?> component) { return effects.containsKey(component); }
    public float amount(DataComponentType<?> component, int level) { return effects.getOrDefault(component, 0F) * level; }
    public boolean matchingSlot(EquipmentSlot slot) { return slots.contains(slot); }
}

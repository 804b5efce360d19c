// Stand-in for Minecraft's EnchantmentEffectComponents.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;

/**
 * Typed Float here; Minecraft's hold lists of conditional effects.
 */
public final class EnchantmentEffectComponents {
    public static final DataComponentType<Float> DAMAGE_PROTECTION = new DataComponentType<>("minecraft:damage_protection");
    public static final DataComponentType<Float> ARMOR_EFFECTIVENESS = new DataComponentType<>("minecraft:armor_effectiveness");
    public static final DataComponentType<Float> PREVENT_EQUIPMENT_DROP = new DataComponentType<>("minecraft:prevent_equipment_drop");
}

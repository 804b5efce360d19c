// Stand-in for Minecraft's enchantment data: the enchantments this project's jobs use.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Constants here are Enchantment values built in code, unlike Minecraft, where they are
 * ResourceKeys to data-driven registry entries.
 */
public final class Enchantments {
    private static final Set<EquipmentSlot> ARMOR = Set.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST,
            EquipmentSlot.HEAD);
    public static final Enchantment PROTECTION = new Enchantment("minecraft:protection",
            Map.of(EnchantmentEffectComponents.DAMAGE_PROTECTION, 1F), ARMOR);
    public static final Enchantment BREACH = new Enchantment("minecraft:breach",
            Map.of(EnchantmentEffectComponents.ARMOR_EFFECTIVENESS, -0.15F), Set.of(EquipmentSlot.MAINHAND));
    public static final Enchantment AQUA_AFFINITY = new Enchantment("minecraft:aqua_affinity", Map.of(),
            Set.of(EquipmentSlot.HEAD));
    public static final Enchantment VANISHING_CURSE = new Enchantment("minecraft:vanishing_curse",
            Map.of(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP, 1F), Set.of(EquipmentSlot.values()));

    /** The enchantment saved under the given id, or null for an unknown one. */
    public static Enchantment byId(String id) {
        return Stream.of(PROTECTION, BREACH, AQUA_AFFINITY, VANISHING_CURSE).filter(e -> e.id().equals(id)).findFirst()
                .orElse(null);
    }
}

// Stand-in for Minecraft's enchantment data: the enchantments this project's jobs use.
package net.minecraft.world.item.enchantment;

import java.util.Map;

public final class Enchantments {
    public static final Enchantment PROTECTION = new Enchantment("minecraft:protection",
            Map.of(EnchantmentEffectComponents.DAMAGE_PROTECTION, 1F));
    public static final Enchantment BREACH = new Enchantment("minecraft:breach",
            Map.of(EnchantmentEffectComponents.ARMOR_EFFECTIVENESS, -0.15F));
    public static final Enchantment AQUA_AFFINITY = new Enchantment("minecraft:aqua_affinity", Map.of());
    public static final Enchantment VANISHING_CURSE = new Enchantment("minecraft:vanishing_curse",
            Map.of(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP, 1F));
}

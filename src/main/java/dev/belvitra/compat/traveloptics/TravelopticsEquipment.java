/*
 * Finds armor pieces by class name across two layers: the worn slot first, then the BelviTra
 * outer layer. matches walks the superclass chain, and find and hasFullSet build on it.
 */
package dev.belvitra.compat.traveloptics;

import dev.belvitra.ArmorData;
import dev.belvitra.BelviTra;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class TravelopticsEquipment {
    public static final String RIPTIDE = "com.gametechbc.traveloptics.item.armor.RiptideSovereignArmorItem";
    public static final String TECTONIC = "com.gametechbc.traveloptics.item.armor.TectonicCrestArmorItem";

    private TravelopticsEquipment() {}

    public static boolean matches(ItemStack stack, String className) {
        if (stack.isEmpty()) {
            return false;
        }
        Class<?> type = stack.getItem().getClass();
        // Compares names instead of Class objects so the external classes are never loaded here; a
        // subclass of the RIPTIDE class still matches RIPTIDE.
        while (type != null) {
            if (type.getName().equals(className)) {
                return true;
            }
            type = type.getSuperclass();
        }
        return false;
    }

    public static ItemStack find(Player player, EquipmentSlot slot, String className) {
        ItemStack primary = player.getInventory().armor.get(slot.getIndex());
        if (matches(primary, className)) {
            return primary;
        }
        ItemStack secondary = BelviTra.data(player).get(slot);
        // When neither layer matches, the worn stack is returned anyway, so callers must check it
        // again with matches.
        return matches(secondary, className) ? secondary : primary;
    }

    public static boolean hasFullSet(Player player, String className) {
        for (EquipmentSlot slot : ArmorData.SLOTS) {
            // Each slot may come from either layer, so two worn pieces plus two outer pieces still
            // count as a full set.
            if (!matches(find(player, slot, className), className)) {
                return false;
            }
        }
        return true;
    }
}

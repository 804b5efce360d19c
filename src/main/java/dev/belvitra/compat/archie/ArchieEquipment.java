/*
 * Builds four-piece armor sets for players from either the inner worn slots or the outer layer
 * returned by BelviTra.data. set is the shared gate: it returns all four stacks only when every
 * slot passes its checks and all pieces have the same concrete class, and an empty map otherwise.
 * The other methods compare set results by a size of 4 and by the HEAD item's class. press runs an
 * item's input handler reflectively, inside an EquipmentContext when the outer set is complete.
 */
package dev.belvitra.compat.archie;

import dev.belvitra.ArmorData;
import dev.belvitra.BelviTra;
import dev.belvitra.compat.EquipmentContext;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class ArchieEquipment {
    private ArchieEquipment() {
    }

    public static Map<EquipmentSlot, ItemStack> set(LivingEntity living, boolean outer) {
        if (!(living instanceof Player player)) {
            return Map.of();
        }
        Map<EquipmentSlot, ItemStack> parts = new EnumMap<>(EquipmentSlot.class);
        // Holds the class name of the first accepted piece, and every later slot must have exactly
        // that class. Mixing families, or mixing a class with its subclass, therefore gives an
        // empty map.
        String expectedFamily = null;
        for (EquipmentSlot slot : ArmorData.SLOTS) {
            ItemStack stack = outer
                    ? BelviTra.data(player).get(slot)
                    : player.getInventory().armor.get(slot.getIndex());
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
            // Any failing check rejects the whole set, never just one slot: isEmpty, a missing
            // registry key, another namespace, a non-ArmorItem, or an ArmorItem whose getEquipmentSlot()
            // is not the slot being read.
            if (stack.isEmpty() || key == null || !key.getNamespace().equals("ec_ad")
                    || !(stack.getItem() instanceof ArmorItem armor) || armor.getEquipmentSlot() != slot) {
                return Map.of();
            }
            String itemClass = stack.getItem().getClass().getName();
            if (!itemClass.startsWith("com.eternal_creations.archies_dino_mod.common.items.armor.")) {
                return Map.of();
            }
            if (expectedFamily == null) {
                expectedFamily = itemClass;
            } else if (!expectedFamily.equals(itemClass)) {
                return Map.of();
            }
            parts.put(slot, stack);
        }
        return parts;
    }

    public static boolean matches(LivingEntity living, Class<?> itemClass, boolean outer) {
        Map<EquipmentSlot, ItemStack> parts = set(living, outer);
        // set guarantees that all four pieces share one class, so testing HEAD alone is enough;
        // four pieces of class C match itemClass C or any supertype of C.
        return parts.size() == 4 && itemClass.isInstance(parts.get(EquipmentSlot.HEAD).getItem());
    }

    public static boolean currentMatches(LivingEntity living, Class<?> itemClass) {
        // Non-players have no layers, so each of their four equipment slots only has to be an
        // instance of itemClass, with no namespace or same-class check.
        if (!(living instanceof Player)) {
            for (EquipmentSlot slot : ArmorData.SLOTS) {
                if (!itemClass.isInstance(living.getItemBySlot(slot).getItem())) {
                    return false;
                }
            }
            return true;
        }
        boolean outer = EquipmentContext.active((Player)living);
        if (outer && matches(living, itemClass, false)) {
            // When the inner set already matches, the outer pass does not count it again.
            return false;
        }
        return matches(living, itemClass, outer);
    }

    public static boolean additional(LivingEntity living, String family) {
        Map<EquipmentSlot, ItemStack> fusion = set(living, true);
        // True only when the outer set is complete, its HEAD class's simple name is family +
        // "ArmorItem", and the inner set is incomplete or of another class.
        if (fusion.size() != 4 || !fusion.get(EquipmentSlot.HEAD).getItem().getClass().getSimpleName().equals(family + "ArmorItem")) {
            return false;
        }
        Map<EquipmentSlot, ItemStack> hidden = set(living, false);
        return hidden.size() != 4 || !hidden.get(EquipmentSlot.HEAD).getItem().getClass().equals(fusion.get(EquipmentSlot.HEAD).getItem().getClass());
    }

    public static Map<EquipmentSlot, ItemStack> abilitySet(LivingEntity living) {
        Map<EquipmentSlot, ItemStack> outer = set(living, true);
        return outer.size() == 4 ? outer : set(living, false);
    }

    public static void press(Object item, Player player) {
        boolean outer = set(player, true).size() == 4;
        try {
            if (outer) {
                // try-with-resources closes the context even when the handler throws.
                try (EquipmentContext ignored = EquipmentContext.outer(player, 0)) {
                    item.getClass().getMethod("executeInputPress", Player.class).invoke(item, player);
                }
            } else {
                item.getClass().getMethod("executeInputPress", Player.class).invoke(item, player);
            }
        } catch (ReflectiveOperationException exception) {
            // InvocationTargetException is a ReflectiveOperationException, so exceptions thrown by
            // the handler are also wrapped here.
            throw new IllegalStateException("Unsupported Archie's Dinosaurs input API", exception);
        }
    }
}

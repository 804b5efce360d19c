/*
 * Resolves which stack counts as a given Azazel piece when armor may be worn in either the vanilla
 * slot or the extra layer. Each public method picks an item id or set of ids for the slot and
 * returns whichever stack matches, falling back to the vanilla stack when nothing matches.
 */
package dev.belvitra.compat.azazel;

import dev.belvitra.ArmorData;
import dev.belvitra.BelviTra;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class AzazelEquipment {
    private AzazelEquipment() {
    }

    public static ItemStack armor(Player player, EquipmentSlot slot) {
        var path = switch (slot) {
            case HEAD -> "azazel_helmet";
            case CHEST -> "azazel_chestplate";
            case LEGS -> "azazel_leggings";
            case FEET -> "azazel_boots";
            // Slots outside the four armor slots get no path, and matching then returns the
            // vanilla item.
            default -> null;
        };
        return matching(player, slot, path, false);
    }

    public static ItemStack mask(Player player, EquipmentSlot slot) {
        var primary = player.getInventory().getArmor(slot.getIndex());
        var outer = BelviTra.data(player).get(slot);
        // The vanilla stack is checked first, so a trophy worn in both places resolves to the
        // vanilla one.
        for (var stack : new ItemStack[]{primary, outer}) {
            var id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (id.getNamespace().equals("netherman")
                    && Set.of("azazel_trophy", "azazel_trophy_stage2", "azazel_trophy_stage3")
                    .contains(id.getPath())) {
                return stack;
            }
        }
        return primary;
    }

    public static ItemStack boostChest(Player player, EquipmentSlot slot) {
        // Unlike armor, this passes outerFirst, so an Azazel chestplate in the layer wins even
        // when one is also worn in the vanilla slot.
        return matching(player, slot, "azazel_chestplate", true);
    }

    private static ItemStack matching(Player player, EquipmentSlot slot, String path, boolean outerFirst) {
        var primary = player.getItemBySlot(slot);
        // Slots that ArmorData does not index have no layer to search.
        if (path == null || ArmorData.index(slot) < 0) return primary;
        Item expected = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("netherman", path));
        // Both the null and air checks cover an id the registry does not hold, such as when the
        // mod providing it is absent.
        if (expected == null || expected == Items.AIR) return primary;
        var outer = BelviTra.data(player).get(slot);
        if (outerFirst && outer.is(expected)) return outer;
        if (primary.is(expected)) return primary;
        // Without outerFirst, the vanilla stack is preferred and the layer is used only when the
        // vanilla one doesn't match.
        return outer.is(expected) ? outer : primary;
    }
}

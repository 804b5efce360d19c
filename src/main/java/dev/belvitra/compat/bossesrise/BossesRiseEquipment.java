/*
 * Lets code that looks up dragon-bone armor or the dragon skull also find those items in the extra
 * armor layer. Lookups are by vanilla inventory armor index or by equipment slot, and in each case
 * a matching vanilla stack is preferred over the layer.
 */
package dev.belvitra.compat.bossesrise;

import dev.belvitra.BelviTra;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class BossesRiseEquipment {
    private BossesRiseEquipment() {
    }

    public static ItemStack armor(Inventory inventory, int index) {
        var primary = inventory.getArmor(index);
        // Armor indices run from feet at 0 to head at 3, so for example index 2 expects the
        // chestplate and is checked against the CHEST layer.
        var path = switch (index) {
            case 0 -> "dragon_bones_boots";
            case 1 -> "dragon_bones_leggings";
            case 2 -> "dragon_bones_chestplate";
            case 3 -> "dragon_skull";
            default -> null;
        };
        // Any index outside 0 to 3 returns the vanilla stack without a layer lookup.
        if (path == null) return primary;
        return matching(inventory.player, switch (index) {
            case 1 -> EquipmentSlot.LEGS;
            case 2 -> EquipmentSlot.CHEST;
            case 3 -> EquipmentSlot.HEAD;
            // Only index 0 reaches this default, since other indices have already returned.
            default -> EquipmentSlot.FEET;
        }, primary, path);
    }

    public static ItemStack head(LivingEntity entity, EquipmentSlot slot) {
        // Non-players and slots other than HEAD skip the layer and use the entity's normal item.
        if (!(entity instanceof Player player) || slot != EquipmentSlot.HEAD) return entity.getItemBySlot(slot);
        var primary = player.getInventory().getArmor(slot.getIndex());
        return matching(player, slot, primary, "dragon_skull");
    }

    private static ItemStack matching(Player player, EquipmentSlot slot, ItemStack primary, String path) {
        Item expected = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", path));
        // A vanilla match returns before the layer is read, so the layer only fills in when the
        // vanilla slot lacks the item.
        if (expected == null || expected == Items.AIR || primary.is(expected)) return primary;
        var outer = BelviTra.data(player).get(slot);
        return outer.is(expected) ? outer : primary;
    }
}

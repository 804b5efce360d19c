/*
 * Finds the stack in a slot that is a given named item, checking the extra armor layer only when
 * the entity's normal item isn't it.
 */
package dev.belvitra.compat.cataclysm;

import dev.belvitra.BelviTra;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class CataclysmEquipment {
    private CataclysmEquipment() {
    }

    public static ItemStack find(LivingEntity entity, EquipmentSlot slot, String path) {
        var normal = entity.getItemBySlot(slot);
        Item expected = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("cataclysm", path));
        // Non-players, and ids that resolve to nothing or air, return the normal item unchanged.
        if (expected == null || expected == Items.AIR || normal.is(expected) || !(entity instanceof Player player)) return normal;
        var outer = BelviTra.data(player).get(slot);
        // When neither stack matches, the normal item is still returned, so callers must check the
        // result themselves.
        return outer.is(expected) ? outer : normal;
    }
}

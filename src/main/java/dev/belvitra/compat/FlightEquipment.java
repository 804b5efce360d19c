/*
 * Chooses which chest stack a player flies with.
 */
package dev.belvitra.compat;

import dev.belvitra.BelviTra;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class FlightEquipment {
    public static ItemStack resolve(LivingEntity entity, EquipmentSlot slot) {
        var primary = entity.getItemBySlot(slot);
        if (slot != EquipmentSlot.CHEST || !(entity instanceof Player player)
                || primary.canElytraFly(entity)) return primary;
        var outer = BelviTra.data(player).get(slot);
        // If neither stack can fly, the vanilla stack is returned unchanged.
        return outer.canElytraFly(entity) ? outer : primary;
    }
}

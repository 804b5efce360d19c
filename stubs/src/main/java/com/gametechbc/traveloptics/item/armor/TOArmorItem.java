// Stand-in for the armor base of Traveloptics' armor sets.
package com.gametechbc.traveloptics.item.armor;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;

public class TOArmorItem extends ArmorItem {
    public TOArmorItem(Type type) {
        super(type, 4, 3, new Properties().durability(600));
    }

    /** Whether the player wears a piece of the given class in each armor slot. */
    static boolean wearing(Player player, Class<?> family) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (!family.isInstance(player.getItemBySlot(slot).getItem())) return false;
        }
        return true;
    }
}

// Stand-in for Traveloptics' TOArmorUtils.
package com.gametechbc.traveloptics.api.utils;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;

public final class TOArmorUtils {
    public static boolean isWearingArmorPiece(Player player, ArmorItem.Type type, Class<? extends ArmorItem> armorClass) {
        return armorClass.isInstance(player.getItemBySlot(type.getSlot()).getItem());
    }
}

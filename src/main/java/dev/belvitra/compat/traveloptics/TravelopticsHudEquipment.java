/*
 * Resolves HUD armor pieces by simple class name under the ARMOR package prefix, using the same
 * worn-first, outer-second lookup as TravelopticsEquipment.find. family maps a stack to one of the
 * RESOURCE_ARMORS names, and shiftOuterBar decides when an overlay has to move aside for the outer
 * chest piece.
 */
package dev.belvitra.compat.traveloptics;

import dev.belvitra.BelviTra;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Resolves the Traveloptics armor pieces used by its HUD overlays. */
public final class TravelopticsHudEquipment {
    public static final String ARMOR = "com.gametechbc.traveloptics.item.armor.";
    /**
     * Order matters for family, because the first name whose class or superclass matches is the
     * one returned.
     */
    public static final String[] RESOURCE_ARMORS = {
            "AbyssalHideArmorItem", "ForlornHarbingerArmorItem", "CursedWraithguardArmorItem",
            "MechanizedExoskeletonArmorItem", "PrimordialCrestArmorItem",
            "RiptideSovereignArmorItem", "TectonicCrestArmorItem"
    };

    private TravelopticsHudEquipment() {}

    public static ItemStack find(Player player, EquipmentSlot slot, String simpleName) {
        if (player == null) return ItemStack.EMPTY;
        // Slots whose type is not HUMANOID_ARMOR have no outer layer, so they are read directly with
        // getItemBySlot.
        if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) return player.getItemBySlot(slot);
        ItemStack primary = player.getInventory().armor.get(slot.getIndex());
        if (TravelopticsEquipment.matches(primary, ARMOR + simpleName)) return primary;
        ItemStack secondary = BelviTra.data(player).get(slot);
        return TravelopticsEquipment.matches(secondary, ARMOR + simpleName) ? secondary : primary;
    }

    public static String family(ItemStack stack) {
        for (String simpleName : RESOURCE_ARMORS) {
            if (TravelopticsEquipment.matches(stack, ARMOR + simpleName)) return simpleName;
        }
        return null;
    }

    public static boolean shiftOuterBar(Player player, String simpleName) {
        if (player == null) return false;
        ItemStack primary = player.getInventory().armor.get(EquipmentSlot.CHEST.getIndex());
        // Shifts only when the worn chest belongs to a listed family other than simpleName and the
        // outer chest is simpleName. A worn chest that fits no family, or that already is
        // simpleName, gives false.
        if (TravelopticsEquipment.matches(primary, ARMOR + simpleName) || family(primary) == null) return false;
        return TravelopticsEquipment.matches(BelviTra.data(player).get(EquipmentSlot.CHEST), ARMOR + simpleName);
    }
}

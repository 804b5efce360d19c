// Stand-in for Traveloptics' Mechanized Exoskeleton: its key burns plasma fuel to thrust the wearer up.
package com.gametechbc.traveloptics.item.armor;

import com.gametechbc.traveloptics.data_manager.PlasmaFuelManager;

import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MechanizedExoskeletonArmorItem extends TOArmorItem {
    private static final ToIntFunction<ItemStack> FUEL = PlasmaFuelManager::getPlasmaFuel;
    private static final Predicate<ItemStack> FUELED = stack -> FUEL.applyAsInt(stack) >= 10;
    private static final Predicate<ItemStack> MECHANIZED = stack -> stack.getItem() instanceof MechanizedExoskeletonArmorItem;

    public MechanizedExoskeletonArmorItem(Type type) {
        super(type);
    }

    /** The thruster: a fueled chest piece spends ten fuel and lifts its wearer. */
    public void onKeyPacket(Player player, ItemStack stack, int key) {
        LivingEntity wearer = player;
        Predicate<LivingEntity> ready = entity -> MECHANIZED.test(entity.getItemBySlot(EquipmentSlot.CHEST))
                && FUELED.test(entity.getItemBySlot(EquipmentSlot.CHEST));
        Runnable thrust = () -> {
            ItemStack chest = wearer.getItemBySlot(EquipmentSlot.CHEST);
            PlasmaFuelManager.setPlasmaFuel(chest, PlasmaFuelManager.getPlasmaFuel(chest) - 10);
            wearer.setPos(wearer.getX(), wearer.getY() + 1, wearer.getZ());
        };
        if (ready.test(wearer)) thrust.run();
    }
}

/*
 * Makes the two key-packet lambdas of this armor item get their chest stack through
 * TravelopticsEquipment.find instead of the plain slot read. Two redirects catch the same call
 * under two method names, and both hand off to resolve, which alone picks the stack that is
 * returned.
 */
package dev.belvitra.mixin.compat.traveloptics;

import dev.belvitra.compat.traveloptics.TravelopticsEquipment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.gametechbc.traveloptics.item.armor.MechanizedExoskeletonArmorItem", remap = false)
public abstract class MechanizedSoundMixin {
    /**
     * Fully qualified name of the same class this mixin targets, passed to find so the search
     * looks for this armor.
     */
    @Unique private static final String ARMOR =
            "com.gametechbc.traveloptics.item.armor.MechanizedExoskeletonArmorItem";

    @Redirect(
            method = {"lambda$onKeyPacket$2", "lambda$onKeyPacket$3"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
                    remap = false),
            remap = false, require = 0)
    private static ItemStack layeredArmor$thrusterEquipmentDev(LivingEntity entity, EquipmentSlot slot) {
        return resolve(entity, slot);
    }

    /**
     * Same as the redirect above, for a call named m_6844_ with the identical signature, so
     * whichever name the loaded class uses is caught.
     */
    @Redirect(
            method = {"lambda$onKeyPacket$2", "lambda$onKeyPacket$3"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;m_6844_(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
                    remap = false),
            remap = false, require = 0)
    private static ItemStack layeredArmor$thrusterEquipmentProduction(LivingEntity entity, EquipmentSlot slot) {
        return resolve(entity, slot);
    }

    @Unique
    private static ItemStack resolve(LivingEntity entity, EquipmentSlot slot) {
        // Only a player asking for the chest slot is rerouted; for example, a mob, or a player
        // asking for LEGS, gets the normal slot lookup.
        if (entity instanceof Player player && slot == EquipmentSlot.CHEST) {
            return TravelopticsEquipment.find(player, slot, ARMOR);
        }
        // This call sits in the mixin, not in the targeted lambdas, so it is not redirected again
        // and cannot loop back into resolve.
        return entity.getItemBySlot(slot);
    }
}

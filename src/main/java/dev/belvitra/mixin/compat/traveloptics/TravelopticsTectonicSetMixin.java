/*
 * Forces the static full-set check of this armor item to true when
 * TravelopticsEquipment.hasFullSet finds the TECTONIC set on the player; otherwise the original
 * check decides.
 */
package dev.belvitra.mixin.compat.traveloptics;

import dev.belvitra.compat.traveloptics.TravelopticsEquipment;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.gametechbc.traveloptics.item.armor.TectonicCrestArmorItem", remap = false)
public abstract class TravelopticsTectonicSetMixin {
    @Inject(method = "isWearingFullSet", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void layeredarmor$additionalSet(Player player, CallbackInfoReturnable<Boolean> cir) {
        if (TravelopticsEquipment.hasFullSet(player, TravelopticsEquipment.TECTONIC)) {
            cir.setReturnValue(true);
        }
    }
}

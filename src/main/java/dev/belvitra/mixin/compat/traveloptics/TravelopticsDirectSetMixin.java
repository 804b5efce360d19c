/*
 * Injects at the head of the full-set check in five armor item classes and forces true when
 * TravelopticsEquipment.hasFullSet reports a full set for that class; otherwise the original check
 * runs unchanged.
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
@Mixin(targets = {
        "com.gametechbc.traveloptics.item.armor.AbyssalHideArmorItem",
        "com.gametechbc.traveloptics.item.armor.CursedWraithguardArmorItem",
        "com.gametechbc.traveloptics.item.armor.DeeplingMageArmorItem",
        "com.gametechbc.traveloptics.item.armor.ForlornHarbingerArmorItem",
        "com.gametechbc.traveloptics.item.armor.PrimordialCrestArmorItem"
}, remap = false)
public abstract class TravelopticsDirectSetMixin {
    @Inject(method = "isWearingFullSet", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void layeredarmor$additionalSet(Player player, CallbackInfoReturnable<Boolean> cir) {
        // At runtime this is the targeted armor item, so getClass().getName() gives its own fully
        // qualified name. That lets one handler serve all five targets, and a subclass would pass
        // its own name instead.
        if (TravelopticsEquipment.hasFullSet(player, this.getClass().getName())) cir.setReturnValue(true);
    }
}

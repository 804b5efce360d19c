/*
 * Lets the armor-piece check pass early when the stack that BelviTra.data keeps for the piece's
 * slot is an instance of the requested armor class.
 */
package dev.belvitra.mixin.compat.traveloptics;

import dev.belvitra.BelviTra;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.gametechbc.traveloptics.api.utils.TOArmorUtils", remap = false)
public abstract class TravelopticsArmorUtilsMixin {
    @Inject(method = "isWearingArmorPiece", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void layeredarmor$outerPiece(Player player, ArmorItem.Type type, Class<? extends ArmorItem> armorClass,
                                                CallbackInfoReturnable<Boolean> cir) {
        ItemStack outer = BelviTra.data(player).get(type.getSlot());
        // Only a match cancels, with true. An empty or non-matching stack leaves cir untouched, so
        // the original method still checks the normal slot. For example, a CHEST query with
        // nothing stored returns whatever the original returns.
        if (!outer.isEmpty() && armorClass.isInstance(outer.getItem())) {
            cir.setReturnValue(true);
        }
    }
}

/*
 * Changes how the armor item answers its set checks. When EquipmentContext.active holds for a
 * player, getArmorSet is answered at its head and checkFullSet is overwritten after it returns.
 * Otherwise checkFullSet only gets a second chance through ArchieEquipment.matches. The check made
 * during inventoryTick is always answered by currentMatches, for players and non-players alike.
 */
package dev.belvitra.mixin.compat.archie;

import dev.belvitra.compat.EquipmentContext;
import dev.belvitra.compat.archie.ArchieEquipment;

import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.eternal_creations.archies_dino_mod.common.items.util.ADArmorItem", remap = false)
public abstract class ArchieArmorMixin {

    @Inject(method = "getArmorSet", at = @At("HEAD"), cancellable = true, remap = false)
    private static void scopedSet(LivingEntity entity, CallbackInfoReturnable<Map<EquipmentSlot, ItemStack>> cir) {
        // Calling setReturnValue at HEAD cancels the item's own body. Non-players, and players
        // whose context is inactive, fall through to the original lookup.
        if (entity instanceof Player p && EquipmentContext.active(p))
            cir.setReturnValue(ArchieEquipment.set(entity, true));
    }

    /** While the equipment context is active the exterior check replaces the item's own;
     *  otherwise it is only consulted when the item's own check fails. */
    @Inject(method = "checkFullSet", at = @At("RETURN"), cancellable = true, remap = false)
    private static void exteriorSet(LivingEntity entity, Class<?> toCheck,
                                     CallbackInfoReturnable<Boolean> cir) {
        // Example: with the context inactive and the item returning false, matches(entity,
        // toCheck, true) decides the result. If the item returned true, true is kept unchanged.
        if (entity instanceof Player p && EquipmentContext.active(p))
            cir.setReturnValue(ArchieEquipment.matches(entity, toCheck, true));
        else if (!cir.getReturnValue())
            cir.setReturnValue(ArchieEquipment.matches(entity, toCheck, true));
    }

    /** The set check made during inventoryTick is answered for the current layer. */
    @Redirect(method = {"inventoryTick", "m_6883_"}, at = @At(value = "INVOKE",
            target = "Lcom/eternal_creations/archies_dino_mod/common/items/util/ADArmorItem;checkFullSet(Lnet/minecraft/world/entity/LivingEntity;Ljava/lang/Class;)Z",
            remap = false), require = 0, remap = false)
    private boolean tickOwnLayer(LivingEntity entity, Class<?> toCheck) {
        // With require = 0, a missing call site under either listed method name is tolerated
        // instead of failing the mixin.
        return ArchieEquipment.currentMatches(entity, toCheck);
    }
}

/*
 * Replaces the armor-set lookup inside the execute method of the targeted serverbound ability
 * message, so the set that message acts on comes from ArchieEquipment.abilitySet instead of the
 * item's own getArmorSet. Because of @Pseudo, nothing is applied when that message class is
 * absent.
 */
package dev.belvitra.mixin.compat.archie;

import dev.belvitra.compat.archie.ArchieEquipment;

import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.eternal_creations.archies_dino_mod.networking.serverbound.UseArmorAbilityMessage", remap = false)
public abstract class ArchieAbilityMixin {

    @Redirect(method = "execute", at = @At(value = "INVOKE",
            target = "Lcom/eternal_creations/archies_dino_mod/common/items/util/ADArmorItem;getArmorSet(Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Map;",
            remap = false), remap = false)
    private Map<EquipmentSlot, ItemStack> actualAbilitySet(LivingEntity player) {
        // The handler receives the same entity argument as the original static call, and the map
        // it returns takes the place of that call's result for the rest of execute.
        return ArchieEquipment.abilitySet(player);
    }
}

/*
 * Intercepts two calls inside the static key-mapping lambda. The armor-set lookup is answered by
 * ArchieEquipment.abilitySet, and the item's executeInputPress call is replaced by
 * ArchieEquipment.press. The handlers are static to match the static lambda they are injected
 * into.
 */
package dev.belvitra.mixin.compat.archie;

import dev.belvitra.compat.archie.ArchieEquipment;

import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.eternal_creations.archies_dino_mod.client.ADKeyMappings", remap = false)
public abstract class ArchieInputMixin {

    @Redirect(method = "lambda$static$0", at = @At(value = "INVOKE",
            target = "Lcom/eternal_creations/archies_dino_mod/common/items/util/ADArmorItem;getArmorSet(Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Map;",
            remap = false), remap = false)
    private static Map<EquipmentSlot, ItemStack> actualInputSet(LivingEntity player) {
        // The returned map stands in for getArmorSet's result within the lambda only.
        return ArchieEquipment.abilitySet(player);
    }

    /** Routes the key press through ArchieEquipment instead of calling the item directly. */
    @Redirect(method = "lambda$static$0", at = @At(value = "INVOKE",
            target = "Lcom/eternal_creations/archies_dino_mod/common/items/util/ADArmorItem;executeInputPress(Lnet/minecraft/world/entity/player/Player;)V",
            remap = false), remap = false)
    private static void scopedInput(@Coerce Object composite, Player player) {
        // @Coerce lets the call's receiver be typed as Object, so the handler does not need the
        // item class at compile time. The redirect removes the original call, so press alone
        // decides what happens.
        ArchieEquipment.press(composite, player);
    }
}

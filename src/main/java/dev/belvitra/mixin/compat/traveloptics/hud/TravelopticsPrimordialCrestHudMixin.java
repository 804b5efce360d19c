/*
 * Routes this overlay's equipment reads in render and shouldCancelXpBar through
 * TravelopticsHudEquipment.find, keyed by the simple name PrimordialCrestArmorItem, whose class
 * also appears among the full-set targets of TravelopticsDirectSetMixin. render is wrapped with
 * TravelopticsHudLayout.begin at its head and end before each return, so begin always comes first
 * within a call.
 */
package dev.belvitra.mixin.compat.traveloptics.hud;

import dev.belvitra.compat.traveloptics.TravelopticsHudEquipment;
import dev.belvitra.compat.traveloptics.TravelopticsHudLayout;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.gametechbc.traveloptics.overlay.armor_overlay.PrimordialCrestOverlay", remap = false)
public abstract class TravelopticsPrimordialCrestHudMixin {
    /**
     * With no ordinal, every getItemBySlot call in both methods is redirected; require = 0 keeps a
     * missing call from failing the mixin.
     */
    @Redirect(
            method = {"render", "shouldCancelXpBar"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
                    remap = false),
            remap = false,
            require = 0)
    private static ItemStack layeredarmor$resourceDev(Player player, EquipmentSlot slot) {
        return TravelopticsHudEquipment.find(player, slot, "PrimordialCrestArmorItem");
    }

    /**
     * Same lookup for the call named m_6844_, so one of the two redirects applies whichever name
     * the target uses.
     */
    @Redirect(
            method = {"render", "shouldCancelXpBar"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;m_6844_(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
                    remap = false),
            remap = false,
            require = 0)
    private static ItemStack layeredarmor$resourceSrg(Player player, EquipmentSlot slot) {
        return TravelopticsHudEquipment.find(player, slot, "PrimordialCrestArmorItem");
    }

    /**
     * Runs before render's body, so begin's setup is active for all drawing and redirected lookups
     * in this call.
     */
    @Inject(method = "render", at = @At("HEAD"), remap = false, require = 0)
    private static void layeredarmor$begin(GuiGraphics graphics, Player player, int width, int height, CallbackInfo ci) {
        TravelopticsHudLayout.begin(graphics, player, "PrimordialCrestArmorItem");
    }

    /**
     * RETURN injects before each return in render, so every exit reaches end and the begin/end
     * pair stays balanced.
     */
    @Inject(method = "render", at = @At("RETURN"), remap = false, require = 0)
    private static void layeredarmor$end(GuiGraphics graphics, Player player, int width, int height, CallbackInfo ci) {
        TravelopticsHudLayout.end(graphics);
    }
}

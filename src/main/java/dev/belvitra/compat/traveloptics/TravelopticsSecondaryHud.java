/*
 * Draws a panel after the GUI with a title, a label and a fill bar for the outer chest
 * piece's resource. Nothing is drawn unless the worn and outer chest pieces resolve to the same
 * family and TravelopticsHudResources.read returns a gauge.
 */
package dev.belvitra.compat.traveloptics;

import dev.belvitra.BelviTra;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/** Draws the resource meter of the outer chest piece when it shares its Traveloptics family with the worn one. */
@EventBusSubscriber(modid = "belvitra", value = Dist.CLIENT)
public final class TravelopticsSecondaryHud {
    private TravelopticsSecondaryHud() {}

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.options.hideGui || player.isSpectator()) return;

        ItemStack primary = player.getInventory().armor.get(EquipmentSlot.CHEST.getIndex());
        ItemStack outer = BelviTra.data(player).get(EquipmentSlot.CHEST);
        String family = TravelopticsHudEquipment.family(outer);
        if (family == null || !family.equals(TravelopticsHudEquipment.family(primary))) {
            return;
        }
        TravelopticsHudResources.Gauge resource = TravelopticsHudResources.read(outer);
        if (resource == null) return;

        GuiGraphics graphics = event.getGuiGraphics();
        int x = 8;
        int y = 8;
        // Width is capped at 180, with 16 subtracted for the margins, so a window whose getGuiScaledWidth()
        // is below 56 gives a width under 40 and nothing is drawn.
        int width = Math.min(180, minecraft.getWindow().getGuiScaledWidth() - 16);
        if (width < 40) return;
        // The background reaches 3 units past the text and the bar, from (5,5) to (width+11, 39).
        graphics.fill(x - 3, y - 3, x + width + 3, y + 31, 0xB0101010);
        String title = Component.translatable("hud.belvitra.outer_resource", outer.getHoverName()).getString();
        graphics.drawString(minecraft.font, minecraft.font.plainSubstrByWidth(title, width), x, y, 0xFFFFFF, false);
        String label = Component.translatable(resource.translationKey()).getString()
                + " " + resource.amount() + " / " + resource.capacity();
        graphics.drawString(minecraft.font, minecraft.font.plainSubstrByWidth(label, width), x, y + 11, 0xDDDDDD, false);
        graphics.fill(x, y + 23, x + width, y + 28, 0xFF353535);
        // Fill is width × amount/capacity, clamped to 0..1 and rounded. For width 180 and 30 of
        // 400, 13.5 rounds to 14. Capacity is always positive, so there is no division by zero.
        int fill = (int)Math.round(width * Math.max(0D, Math.min(1D,
                (double)resource.amount() / resource.capacity())));
        if (fill > 0) graphics.fill(x, y + 23, x + fill, y + 28, resource.color());
    }
}

/*
 * Draws a panel after the hotbar overlay with a title, a label and a fill bar for the outer chest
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Draws the resource meter of the outer chest piece when it shares its Traveloptics family with the worn one. */
@Mod.EventBusSubscriber(modid = "belvitra", value = Dist.CLIENT)
public final class TravelopticsSecondaryHud {
    private TravelopticsSecondaryHud() {}

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        // Reacting only to the hotbar overlay's Post event keeps the panel from being drawn once
        // for every overlay.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_ || player.m_5833_()) return;

        ItemStack primary = player.m_150109_().f_35975_.get(EquipmentSlot.CHEST.m_20749_());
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
        // Width is capped at 180, with 16 subtracted for the margins, so a window whose m_85445_()
        // is below 56 gives a width under 40 and nothing is drawn.
        int width = Math.min(180, event.getWindow().m_85445_() - 16);
        if (width < 40) return;
        // The background reaches 3 units past the text and the bar, from (5,5) to (width+11, 39).
        graphics.m_280509_(x - 3, y - 3, x + width + 3, y + 31, 0xB0101010);
        String title = Component.m_237110_("hud.belvitra.outer_resource", outer.m_41786_()).getString();
        graphics.m_280056_(minecraft.f_91062_, minecraft.f_91062_.m_92834_(title, width), x, y, 0xFFFFFF, false);
        String label = Component.m_237115_(resource.translationKey()).getString()
                + " " + resource.amount() + " / " + resource.capacity();
        graphics.m_280056_(minecraft.f_91062_, minecraft.f_91062_.m_92834_(label, width), x, y + 11, 0xDDDDDD, false);
        graphics.m_280509_(x, y + 23, x + width, y + 28, 0xFF353535);
        // Fill is width × amount/capacity, clamped to 0..1 and rounded. For width 180 and 30 of
        // 400, 13.5 rounds to 14. Capacity is always positive, so there is no division by zero.
        int fill = (int)Math.round(width * Math.max(0D, Math.min(1D,
                (double)resource.amount() / resource.capacity())));
        if (fill > 0) graphics.m_280509_(x, y + 23, x + fill, y + 28, resource.color());
    }
}

/*
 * Draws a top-right HUD panel showing energy and fluid levels for items in the local player's
 * armor slots. accept stores the player id and metrics from the latest ResourceSync packet, and
 * logout clears them. After each GUI frame, render keeps the metrics whose slot still holds the
 * reported item and draws one row per metric, up to what fits on screen.
 */
package dev.belvitra.client.resource;

import dev.belvitra.BelviTra;
import dev.belvitra.resource.ResourceSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = BelviTra.ID, value = Dist.CLIENT)
public final class ClientResourceHud {
    /**
     * Integer.MIN_VALUE means no data and is restored on logout, so metrics from an earlier
     * session are never shown.
     */
    private static int playerId = Integer.MIN_VALUE;
    private static List<ResourceSync.Metric> metrics = List.of();

    private ClientResourceHud() {
    }

    public static void accept(final ResourceSync.Packet packet) {
        playerId = packet.playerId();
        metrics = packet.metrics();
    }

    @SubscribeEvent
    public static void logout(final ClientPlayerNetworkEvent.LoggingOut event) {
        playerId = Integer.MIN_VALUE;
        metrics = List.of();
    }

    @SubscribeEvent
    public static void render(final RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Draws only when the stored metrics belong to this exact player entity, the HUD is
        // visible and no screen is open.
        if (minecraft.player == null
                || minecraft.player.getId() != playerId
                || minecraft.player.isSpectator()
                || minecraft.options.hideGui
                || minecraft.screen != null
                || metrics.isEmpty()) return;
        List<ResourceSync.Metric> rendered = new ArrayList<>();
        for (ResourceSync.Metric metric : metrics) {
            ItemStack stack = BelviTra.data(minecraft.player).getStackInSlot(metric.slot());
            // A metric is kept only while its slot still holds the item the server reported, so
            // after an armor swap a stale row is skipped.
            if (stack.isEmpty() || !metric.item().equals(BuiltInRegistries.ITEM.getKey(stack.getItem()))) continue;
            rendered.add(metric);
        }
        if (rendered.isEmpty()) return;
        GuiGraphics gui = event.getGuiGraphics();
        // At a scaled width of 320 the panel is 148 wide at x = 166; below a scaled width of 82
        // the width drops under 70 and nothing is drawn.
        int width = Math.min(148, minecraft.getWindow().getGuiScaledWidth() - 12);
        if (width < 70) return;
        int x = minecraft.getWindow().getGuiScaledWidth() - width - 6;
        int y = minecraft.player.getActiveEffects().stream().anyMatch(effect -> effect.showIcon()) ? 62 : 6;
        // Each row is 26 pixels tall plus a 2-pixel gap; at a scaled height of 240 with y = 6 this
        // gives (240 - 6 - 18) / 28 = 7 rows, and never fewer than 1.
        int availableRows = Math.max(1, (minecraft.getWindow().getGuiScaledHeight() - y - 18) / 28);
        int visible = Math.min(availableRows, rendered.size());
        for (int index = 0; index < visible; index++) {
            ResourceSync.Metric metric = rendered.get(index);
            ItemStack stack = BelviTra.data(minecraft.player).getStackInSlot(metric.slot());
            gui.fill(x, y, x + width, y + 26, 0xB0181818);
            gui.renderItem(stack, x + 3, y + 4);
            Component title = metric.kind() == ResourceSync.FLUID
                    ? Component.empty().append(stack.getHoverName()).append(" · ").append(metric.label())
                    : stack.getHoverName();
            gui.drawString(minecraft.font, minecraft.font.plainSubstrByWidth(title.getString(), width - 26),
                    x + 23, y + 3, 0xFFFFFF, false);
            int barX = x + 23;
            int barY = y + 13;
            int barWidth = width - 27;
            gui.fill(barX, barY, barX + barWidth, barY + 3, 0xFF353535);
            // With a capacity of 0, a positive amount gives Infinity, clamped to a full bar, and
            // an amount of 0 gives NaN, which Math.round turns into an empty bar.
            double progress = Math.max(0, Math.min(1, (double) metric.amount() / metric.capacity()));
            gui.fill(barX, barY, barX + (int) Math.round(barWidth * progress), barY + 3,
                    metric.kind() == ResourceSync.ENERGY ? 0xFFD8B744 : 0xFF57B4DC);
            String unit = metric.kind() == ResourceSync.ENERGY ? "FE" : "mB";
            String text = compact(metric.amount()) + "/" + compact(metric.capacity()) + " " + unit;
            // popPose undoes the three-quarter scale so the next row is drawn at normal size.
            gui.pose().pushPose();
            gui.pose().translate(barX, y + 18, 0);
            gui.pose().scale(0.75F, 0.75F, 1F);
            gui.drawString(minecraft.font, text, 0, 0, 0xDDDDDD, false);
            gui.pose().popPose();
            y += 28;
        }
        // Rows cut off by the height limit are counted on the line below the last visible row.
        if (rendered.size() > visible) {
            gui.drawString(minecraft.font, Component.translatable("resource.belvitra.more",
                    rendered.size() - visible), x + 3, y, 0xFFFFFF, true);
        }
    }

    /**
     * Shortens values from 10,000 up, so 12,345 becomes 12.3k and 1,500,000 becomes 1.5M; 9,999
     * and all negative values are left as they are.
     */
    private static String compact(final int value) {
        if (value >= 1_000_000_000) return String.format(Locale.ROOT, "%.1fG", value / 1_000_000_000D);
        if (value >= 1_000_000) return String.format(Locale.ROOT, "%.1fM", value / 1_000_000D);
        if (value >= 10_000) return String.format(Locale.ROOT, "%.1fk", value / 1_000D);
        return Integer.toString(value);
    }
}

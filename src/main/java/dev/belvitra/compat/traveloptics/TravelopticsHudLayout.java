/*
 * Brackets an overlay draw: begin calls pushPose on pose() and translates it by -22 on y only
 * when shiftOuterBar holds, and end calls popPose. Each begin needs exactly one end.
 */
package dev.belvitra.compat.traveloptics;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

public final class TravelopticsHudLayout {
    private TravelopticsHudLayout() {}

    public static void begin(GuiGraphics graphics, Player player, String simpleArmorName) {
        graphics.pose().pushPose();
        if (TravelopticsHudEquipment.shiftOuterBar(player, simpleArmorName)) {
            graphics.pose().translate(0.0F, -22.0F, 0.0F);
        }
    }

    public static void end(GuiGraphics graphics) {
        graphics.pose().popPose();
    }
}

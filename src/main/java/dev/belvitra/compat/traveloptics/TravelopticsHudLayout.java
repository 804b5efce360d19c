/*
 * Brackets an overlay draw: begin calls m_85836_ on m_280168_ and translates it by -22 on y only
 * when shiftOuterBar holds, and end calls m_85849_. Each begin needs exactly one end.
 */
package dev.belvitra.compat.traveloptics;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

public final class TravelopticsHudLayout {
    private TravelopticsHudLayout() {}

    public static void begin(GuiGraphics graphics, Player player, String simpleArmorName) {
        graphics.m_280168_().m_85836_();
        if (TravelopticsHudEquipment.shiftOuterBar(player, simpleArmorName)) {
            graphics.m_280168_().m_252880_(0.0F, -22.0F, 0.0F);
        }
    }

    public static void end(GuiGraphics graphics) {
        graphics.m_280168_().m_85849_();
    }
}

// Stand-in for Minecraft's CreativeModeInventoryScreen: tabs, one of which is the inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private boolean inventoryTab;

    public CreativeModeInventoryScreen(Player player) {
        // Uses the player's inventory menu; Minecraft's creative screen has its own item picker
        // menu.
        super(player.inventoryMenu, player.getInventory(), Component.empty());
        imageWidth = 195;
        imageHeight = 136;
    }

    public boolean isInventoryOpen() { return inventoryTab; }
    public void selectInventoryTab(boolean inventory) { inventoryTab = inventory; }

    @Override
    protected void renderBg(GuiGraphics g, float partial, int mouseX, int mouseY) {
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    }
}

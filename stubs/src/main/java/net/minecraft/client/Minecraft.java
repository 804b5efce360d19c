// Stand-in for the Minecraft client: level, player, screen, options, window and font.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);
    private final Window window = new Window(480, 270);
    private final ModelManager modelManager = new ModelManager();

    public static Minecraft getInstance() { return INSTANCE; }
    public Window getWindow() { return window; }
    public ModelManager getModelManager() { return modelManager; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // A null screen only closes here; Minecraft also calls removed on the screen being
        // replaced and opens the title screen when no level is loaded.
        if (screen == null) return;
        screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    /** One client tick: the local player ticks, then the tick event is posted. */
    public void tick() {
        if (player != null) player.tick();
        // Only the Post event is posted; NeoForge also posts ClientTickEvent.Pre before the tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** One frame: the in-game GUI, then the open screen on top. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        if (screen != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen));
            screen.render(g, mouseX, mouseY, 0);
        }
        return g;
    }

    /** The server opened a menu: the client builds its own copy and the screen registered for it. */
    public <M extends AbstractContainerMenu> void openMenu(MenuType<M> type, int id, Component title) {
        M menu = type.create(id, player.getInventory());
        player.containerMenu = menu;
        setScreen(MenuScreens.create(type, menu, player.getInventory(), title));
    }
}

/*
 * Client-side wiring for the outer armor. It registers the open key and the armor menu screen,
 * adds a render layer to every player renderer, and applies incoming Sync snapshots to the client
 * copy of a player's armor. It also adds a star button to the survival and creative inventories.
 * Both the key and the button send Packets.Open to the server. The screen draws its own panel and
 * slot frames with plain fills and shows the local player's armor and toughness attribute totals.
 * OuterLayer marks the player in RenderContext.OUTER around the vanilla armor layer's render,
 * using FusionModel, which rescales each body part before drawing.
 */
package dev.belvitra;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.belvitra.compat.iron.IronClientCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "belvitra", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientEvents {
  /**
   * Defaults to the O key under the inventory key category; it is registered in keys and polled in
   * GameBus.tick.
   */
  private static final KeyMapping OPEN = new KeyMapping(
    "key.belvitra.open",
    InputConstants.Type.KEYSYM,
    InputConstants.KEY_O,
    "key.categories.inventory"
  );

  @SubscribeEvent
  public static void keys(final RegisterKeyMappingsEvent e) {
    e.register(OPEN);
  }

  @SubscribeEvent
  public static void setup(final RegisterMenuScreensEvent e) {
    // Binds MENU to ArmorScreen, so opening that menu type on the client shows this screen.
    e.register(
      BelviTra.MENU.get(),
      (final ArmorMenu menu, final Inventory inv, final Component title) -> new ArmorScreen(menu, inv, title)
    );
  }

  @SubscribeEvent
  public static void layers(final EntityRenderersEvent.AddLayers e) {
    // One renderer exists per skin model, such as wide and slim; a missing renderer is skipped.
    for (final PlayerSkin.Model skin : e.getSkins()) {
      final PlayerRenderer r = e.getSkin(skin);
      if (r != null) r.addLayer(new OuterLayer(r, e));
    }
  }

  /**
   * Drops the snapshot when there is no level, the id is not a player loaded on this client, or
   * the tag is null. That player's data is then filled by a later Sync.
   */
  public static void sync(final Packets.Sync m) {
    final ClientLevel level = Minecraft.getInstance().level;
    if (level == null || !(level.getEntity(m.entityId()) instanceof Player p)
      || m.tag() == null) {
      return;
    }
    BelviTra.data(p).deserializeNBT(level.registryAccess(), m.tag());
    // Only a change to the local player's own pieces notifies IronClientCompat.
    if (p == Minecraft.getInstance().player) {
      IronClientCompat.onOuterEquipmentChanged();
    }
  }

  /**
   * Without a bus argument this nested class listens on the game bus, unlike the outer class on
   * the mod bus.
   */
  @EventBusSubscriber(modid = "belvitra", value = Dist.CLIENT)
  public static final class GameBus {
    @SubscribeEvent
    public static void moveButton(final ScreenEvent.Render.Pre e) {
      for (final GuiEventListener child : e.getScreen().children()) {
        if (child instanceof ArmorStarButton b) b.position();
      }
    }

    @SubscribeEvent
    public static void inventoryButton(
      final ScreenEvent.Init.Post e
    ) {
      if (e.getScreen() instanceof InventoryScreen ie) {
        e.addListener(new ArmorStarButton(ie));
      } else if (e.getScreen()
        instanceof CreativeModeInventoryScreen ce) {
        e.addListener(new ArmorStarButton(ce));
      }
    }

    @SubscribeEvent
    public static void tick(final ClientTickEvent.Post e) {
      // The loop drains every queued press. A press only sends a request when a player exists and
      // no screen is open.
      while (OPEN.consumeClick()) {
        final Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && mc.screen == null) {
          PacketDistributor.sendToServer(new Packets.Open());
        }
      }
    }
  }

  private static final class ArmorStarButton extends AbstractButton {
    private static final ResourceLocation STAR = ResourceLocation.fromNamespaceAndPath(
      "belvitra",
      "textures/gui/armor_star.png"
    );

    private final AbstractContainerScreen<?> inventory;

    ArmorStarButton(final AbstractContainerScreen<?> inventory) {
      // Starts at 0,0 with a 20 by 20 size; position sets the real coordinates at once.
      super(
        0,
        0,
        20,
        20,
        Component.translatable("button.belvitra.open")
      );
      this.inventory = inventory;
      setTooltip(Tooltip.create(Component.translatable(
        "button.belvitra.open"
      )));
      position();
    }

    private void position() {
      final boolean creative = inventory instanceof CreativeModeInventoryScreen;
      // In the creative screen the button shows only on the inventory tab. In the survival
      // inventory it always shows.
      this.visible = !(inventory instanceof CreativeModeInventoryScreen c)
        || c.isInventoryOpen();
      final LocalPlayer player = Minecraft.getInstance().player;
      // Spectators see the button but cannot press it; renderWidget draws it at half alpha.
      this.active = this.visible && player != null && !player.isSpectator();
      // Offsets from the screen origin: 150,60 in survival and 167,20 in creative.
      setX(inventory.getGuiLeft() + (creative ? 167 : 150));
      setY(inventory.getGuiTop() + (creative ? 20 : 60));
    }

    @Override
    protected void renderWidget(
      final GuiGraphics g,
      final int mouseX,
      final int mouseY,
      final float partial
    ) {
      g.setColor(1, 1, 1, this.active ? 1 : 0.5f);
      // The texture is 20 by 40 with two stacked 20 by 20 frames; v 20 picks the lower frame when
      // hovered or focused.
      g.blit(
        STAR,
        getX(),
        getY(),
        0,
        isHoveredOrFocused() ? 20 : 0,
        20,
        20,
        20,
        40
      );
      // Restores full color so later drawing is not left half transparent.
      g.setColor(1, 1, 1, 1);
    }

    @Override
    public void onPress() {
      PacketDistributor.sendToServer(new Packets.Open());
    }

    @Override
    protected void updateWidgetNarration(final NarrationElementOutput out) {
      defaultButtonNarrationText(out);
    }
  }

  private static final class ArmorScreen extends AbstractContainerScreen<ArmorMenu> {
    /** Vanilla armor HUD sprite. */
    private static final ResourceLocation ARMOR_ICON = ResourceLocation.fromNamespaceAndPath(
      "minecraft",
      "hud/armor_full"
    );

    private static final ResourceLocation TOUGHNESS = ResourceLocation.fromNamespaceAndPath(
      "belvitra",
      "textures/gui/armor_toughness.png"
    );

    ArmorScreen(final ArmorMenu menu, final Inventory inv, final Component title) {
      super(menu, inv, title);
      // The panel is 176 by 194, with the player inventory label at y 100.
      this.imageWidth = 176;
      this.imageHeight = 194;
      this.inventoryLabelY = 100;
    }

    @Override
    protected void renderBg(
      final GuiGraphics g,
      final float partial,
      final int mx,
      final int my
    ) {
      panel(g, leftPos, topPos, imageWidth, imageHeight);
      final String[] labels = {
        "slot.belvitra.head",
        "slot.belvitra.chest",
        "slot.belvitra.legs",
        "slot.belvitra.feet"
      };
      // Labels sit at y offsets 24, 42, 60 and 78, one 18 pixel row apart, in head, chest, legs,
      // feet order.
      for (int i = 0; i < 4; i++) {
        g.drawString(
          font,
          Component.translatable(labels[i]),
          leftPos + 8,
          topPos + 24 + i * 18,
          0x404040,
          false
        );
      }
      for (final Slot slot : menu.slots) {
        // Each frame is 18 pixels, drawn one pixel up and left of the slot position so it
        // surrounds the 16 pixel item area.
        slot(g, leftPos + slot.x - 1, topPos + slot.y - 1);
      }

      final LocalPlayer p = Minecraft.getInstance().player;
      if (p != null) {
        // Values are the local player's full attribute totals, not only the outer pieces' share.
        g.blitSprite(ARMOR_ICON, leftPos + 103, topPos + 31, 9, 9);
        g.drawString(
          font,
          format(p.getAttributeValue(Attributes.ARMOR)),
          leftPos + 116,
          topPos + 32,
          0x404040,
          false
        );
        g.blit(
          TOUGHNESS,
          leftPos + 103,
          topPos + 59,
          0,
          0,
          9,
          9,
          9,
          9
        );
        g.drawString(
          font,
          format(p.getAttributeValue(Attributes.ARMOR_TOUGHNESS)),
          leftPos + 116,
          topPos + 60,
          0x404040,
          false
        );
      }
    }

    /**
     * Values from 0 up to 100000 round to one decimal and drop trailing zeros: 12.25 gives 12.3
     * and 20.0 gives 20, with toPlainString avoiding 2E+1. Others, including negatives, use two
     * significant digits, so 123456 gives 1.2e+05.
     */
    private static String format(final double value) {
      if (value >= 0 && value < 100000) {
        return BigDecimal.valueOf(value)
          .setScale(1, RoundingMode.HALF_UP)
          .stripTrailingZeros()
          .toPlainString();
      }
      return String.format(Locale.ROOT, "%.2g", value);
    }

    private static void panel(
      final GuiGraphics g,
      final int x,
      final int y,
      final int w,
      final int h
    ) {
      // The two black fills overlap into a border with the corner pixels cut off. Then come a
      // light gray body, a white top and left highlight, and a dark bottom and right shadow.
      g.fill(x + 1, y, x + w - 1, y + h, 0xFF000000);
      g.fill(x, y + 1, x + w, y + h - 1, 0xFF000000);
      g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC6C6C6);
      g.fill(x + 2, y + 1, x + w - 2, y + 3, 0xFFFFFFFF);
      g.fill(x + 1, y + 2, x + 3, y + h - 2, 0xFFFFFFFF);
      g.fill(x + 3, y + h - 3, x + w - 1, y + h - 1, 0xFF555555);
      g.fill(x + w - 3, y + 3, x + w - 1, y + h - 2, 0xFF555555);
    }

    private static void slot(final GuiGraphics g, final int x, final int y) {
      // Gray square with dark top and left edges and white bottom and right edges, which gives a
      // sunken look.
      g.fill(x, y, x + 18, y + 18, 0xFF8B8B8B);
      g.fill(x, y, x + 18, y + 1, 0xFF373737);
      g.fill(x, y, x + 1, y + 18, 0xFF373737);
      g.fill(x + 1, y + 17, x + 18, y + 18, 0xFFFFFFFF);
      g.fill(x + 17, y + 1, x + 18, y + 18, 0xFFFFFFFF);
    }

    @Override
    protected void renderLabels(
      final GuiGraphics g,
      final int mx,
      final int my
    ) {
      // Both titles are drawn without a shadow, in the same gray as the slot labels.
      g.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
      g.drawString(
        font,
        playerInventoryTitle,
        inventoryLabelX,
        inventoryLabelY,
        0x404040,
        false
      );
    }

    @Override
    public void render(
      final GuiGraphics g,
      final int x,
      final int y,
      final float partial
    ) {
      // Order matters: super.render draws the background, slots and items, then the item tooltip;
      // the stat tooltips come last so they draw on top.
      super.render(g, x, y, partial);
      // Hovering a slot item shows its item tooltip here, drawn before the stat tooltips.
      renderTooltip(g, x, y);
      final LocalPlayer p = Minecraft.getInstance().player;
      if (p == null) return;
      // The hover boxes are relative to the screen origin. The armor box covers x 101 to 167 and y
      // 28 to 44, around the icon at 103,31 and the value at 116,32. The tooltip shows the raw
      // Double.toString value rather than the rounded one.
      if (isHovering(101, 28, 66, 16, x, y)) {
        g.renderTooltip(
          font,
          Component.translatable(
            "stat.belvitra.armor.tooltip",
            Double.toString(p.getAttributeValue(Attributes.ARMOR))
          ),
          x,
          y
        );
      } else if (isHovering(101, 56, 66, 16, x, y)) {
        g.renderTooltip(
          font,
          Component.translatable(
            "stat.belvitra.toughness.tooltip",
            Double.toString(p.getAttributeValue(Attributes.ARMOR_TOUGHNESS))
          ),
          x,
          y
        );
      }
    }
  }

  /** Draws the outer armor with the scaled model, marking the player in RenderContext while rendering. */
  private static final class OuterLayer extends HumanoidArmorLayer<
    AbstractClientPlayer,
    PlayerModel<AbstractClientPlayer>,
    HumanoidModel<AbstractClientPlayer>
  > {
    OuterLayer(
      final RenderLayerParent<
        AbstractClientPlayer,
        PlayerModel<AbstractClientPlayer>
      > parent,
      final EntityRenderersEvent.AddLayers e
    ) {
      super(
        parent,
        new FusionModel(e.getEntityModels().bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)),
        new FusionModel(e.getEntityModels().bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)),
        Minecraft.getInstance().getModelManager()
      );
    }

    @Override
    public void render(
      final PoseStack pose,
      final MultiBufferSource buffers,
      final int light,
      final AbstractClientPlayer p,
      final float a,
      final float b,
      final float partial,
      final float age,
      final float yaw,
      final float pitch
    ) {
      // Code that reads RenderContext.OUTER during super.render sees this player. The finally
      // block clears it even if rendering throws, so later layers are not marked.
      RenderContext.OUTER.set(p);
      try {
        super.render(
          pose,
          buffers,
          light,
          p,
          a,
          b,
          partial,
          age,
          yaw,
          pitch
        );
      } finally {
        RenderContext.OUTER.remove();
      }
    }
  }

  /** Armor model whose parts are widened and flattened before drawing. */
  private static final class FusionModel
    extends HumanoidModel<AbstractClientPlayer> {
    FusionModel(final ModelPart root) {
      super(root);
    }

    @Override
    public void renderToBuffer(
      final PoseStack pose,
      final VertexConsumer v,
      final int light,
      final int overlay,
      final int color
    ) {
      for (final var part : List.of(
        head,
        hat,
        body,
        leftArm,
        rightArm,
        leftLeg,
        rightLeg
      )) {
        // Parts become 6 percent wider and deeper and 70 percent as tall. The scales are set again
        // on every call, just before drawing.
        part.xScale = 1.06f;
        part.yScale = 0.70f;
        part.zScale = 1.06f;
      }
      super.renderToBuffer(pose, v, light, overlay, color);
    }
  }
}

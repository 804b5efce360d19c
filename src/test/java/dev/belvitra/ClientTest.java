/*
 * Drives the client side of the outer armor layer. It covers syncing the four outer slots to the
 * owner and to tracking players, the open key and the star button, and moves in ArmorMenu with the
 * screen drawn for them. It also covers the outer render layer, the resource HUD and the resource
 * packet decoder. A battery and a tank item are registered once with energy and fluid
 * capabilities, so the HUD has values to read. client() looks up a player by entity id in the
 * client level, and hud() renders one frame and returns its collected text.
 */
package dev.belvitra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.belvitra.resource.ResourceSync;

import io.redspace.ironsspellbooks.player.ClientMagicData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest extends WorldTest {
  private static final Item BATTERY = new Item(new Item.Properties());
  private static final Item TANK = new Item(new Item.Properties());
  /**
   * Kept in an array so the capability can read the current value.
   * theHudShowsResourcesOfOuterPieces changes it and puts back 12_345 at its end, because the
   * static field outlives each test.
   */
  private static final int[] ENERGY = {12_345};
  private final Minecraft mc = Minecraft.getInstance();

  @BeforeAll
  static void load() {
    // Mods are loaded before the test items and their capabilities are registered.
    ModLoader.load();
    BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("test", "battery"), BATTERY);
    BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("test", "tank"), TANK);
    final RegisterCapabilitiesEvent event = new RegisterCapabilitiesEvent();
    // The battery reports ENERGY[0] out of 50_000, so 12_345 is shown as 12.3k/50.0k FE.
    event.registerItem(Capabilities.EnergyStorage.ITEM, (stack, context) -> new IEnergyStorage() {
      @Override public int getEnergyStored() { return ENERGY[0]; }
      @Override public int getMaxEnergyStored() { return 50_000; }
    }, BATTERY);
    // The tank reports a single tank holding 500 of Water out of 1000, shown as 500/1000 mB.
    event.registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new IFluidHandlerItem() {
      @Override public int getTanks() { return 1; }
      @Override public FluidStack getFluidInTank(final int tank) { return new FluidStack(Component.literal("Water"), 500); }
      @Override public int getTankCapacity(final int tank) { return 1000; }
    }, TANK);
  }

  @BeforeEach
  void resetClient() {
    // Some tests hide the GUI or shrink the window. Restoring both here keeps one test's settings
    // out of the next.
    mc.options.hideGui = false;
    mc.getWindow().setGuiScaledSize(480, 270);
  }

  private void tick(final int times) {
    for (int i = 0; i < times; i++) server.tick();
  }

  private static ArmorData client(final int id) {
    return BelviTra.data((Player) Minecraft.getInstance().level.getEntity(id));
  }

  private List<String> hud() {
    return mc.render(0, 0).texts;
  }

  @Test
  void outerArmorReachesItsOwnClientAndTrackers() {
    final ServerPlayer other = server.join();
    final ServerPlayer local = server.join();
    BelviTra.data(other).setStackInSlot(0, new ItemStack(Items.DIAMOND_HELMET));
    tick(1);
    server.startTracking(local, other);
    // Once tracking starts, the client's copy of other's outer data must serialize exactly like
    // the server's.
    assertEquals(BelviTra.data(other).serializeNBT(RegistryAccess.EMPTY), client(other.getId()).serializeNBT(RegistryAccess.EMPTY));
    // The test expects the rebuild count to move only when the local player's own outer items
    // change. Other's chestplate leaves it as it was, the local boots add 1, and a damage change
    // marked dirty adds nothing more.
    final int rebuilds = ClientMagicData.rebuilds();
    BelviTra.data(other).setStackInSlot(1, new ItemStack(Items.DIAMOND_CHESTPLATE));
    tick(1);
    assertEquals(Items.DIAMOND_CHESTPLATE, client(other.getId()).get(net.minecraft.world.entity.EquipmentSlot.CHEST).getItem());
    assertEquals(rebuilds, ClientMagicData.rebuilds());
    BelviTra.data(local).setStackInSlot(3, new ItemStack(Items.DIAMOND_BOOTS));
    tick(1);
    assertEquals(rebuilds + 1, ClientMagicData.rebuilds());
    BelviTra.data(local).getStackInSlot(3).setDamageValue(5);
    BelviTra.data(local).dirty = true;
    tick(1);
    assertEquals(rebuilds + 1, ClientMagicData.rebuilds());
    // The client copy is cleared before a dimension change and again before a respawn, so each
    // step must resend the boots.
    client(local.getId()).setStackInSlot(3, ItemStack.EMPTY);
    server.changeDimension(local);
    assertEquals(Items.DIAMOND_BOOTS, client(local.getId()).getStackInSlot(3).getItem());
    client(local.getId()).setStackInSlot(3, ItemStack.EMPTY);
    server.respawn(local, false);
    assertEquals(Items.DIAMOND_BOOTS, client(local.getId()).getStackInSlot(3).getItem());
    // A Sync addressed to id -7 with an empty tag must leave the local player's copy as it was.
    PayloadRegistrar.deliver(new Packets.Sync(-7, new net.minecraft.nbt.CompoundTag()), mc.player, false);
    assertEquals(Items.DIAMOND_BOOTS, client(local.getId()).getStackInSlot(3).getItem());
  }

  @Test
  void theOpenKeyOpensTheMenuUnlessAnotherIsOpen() {
    final KeyMapping key = RegisterKeyMappingsEvent.MAPPINGS.stream()
        .filter(k -> k.getName().equals("key.belvitra.open")).findFirst().orElseThrow();
    // The key press is handled on the client tick. It opens ArmorMenu on both the server and the
    // client, and the client shows it as ArmorScreen.
    key.click();
    mc.tick();
    final ArmorMenu menu = assertInstanceOf(ArmorMenu.class, me.containerMenu);
    assertInstanceOf(ArmorMenu.class, mc.player.containerMenu);
    assertEquals("ArmorScreen", mc.screen.getClass().getSimpleName());
    // Only the client screen is closed, so the server menu stays open, and a second press must not
    // replace it.
    mc.setScreen(null);
    key.click();
    mc.tick();
    assertSame(menu, me.containerMenu);
  }

  @Test
  void inventoryScreensGetTheStarButton() {
    final CreativeModeInventoryScreen creative = new CreativeModeInventoryScreen(mc.player);
    mc.setScreen(creative);
    // The star button is the creative screen's first child. It stays hidden until the inventory
    // tab is selected, and under the game mode set next it is shown but inactive.
    final AbstractButton star = (AbstractButton) creative.children().get(0);
    mc.render(0, 0);
    assertFalse(star.visible);
    creative.selectInventoryTab(true);
    mc.player.setGameMode(false, true);
    mc.render(0, 0);
    assertTrue(star.visible);
    assertFalse(star.active);
    mc.player.setGameMode(false, false);
    mc.setScreen(new InventoryScreen(mc.player));
    final AbstractButton button = (AbstractButton) mc.screen.children().get(0);
    mc.render(0, 0);
    assertTrue(button.active);
    // Clicking 5 pixels inside the survival inventory's button must open ArmorMenu on the server.
    mc.screen.mouseClicked(button.getX() + 5, button.getY() + 5, 0);
    assertInstanceOf(ArmorMenu.class, me.containerMenu);
  }

  @Test
  void theMenuMovesPiecesAndTheScreenShowsThem() throws Exception {
    // Menu slots 0 to 3 are outer, 4 to 30 are inventory indices 9 to 35, and 31 to 39 are hotbar
    // indices 0 to 8. So slot 31 holds the 5 diamonds and slots 32 to 35 hold the four pieces.
    me.getInventory().items.set(0, new ItemStack(Items.DIAMOND, 5));
    final Item[] pieces = {Items.NETHERITE_CHESTPLATE, Items.DIAMOND_HELMET, Items.DIAMOND_BOOTS, Items.NETHERITE_LEGGINGS};
    for (int i = 0; i < 4; i++) me.getInventory().items.set(1 + i, new ItemStack(pieces[i]));
    server.runCommand(me, "belvitra");
    final ArmorMenu menu = (ArmorMenu) me.containerMenu;
    // Dropping 5 diamonds on outer slot 0 leaves 1 there and 4 on the cursor. The next two clicks
    // put the 4 back and then lift the single diamond out again.
    menu.clicked(31, 0, ClickType.PICKUP, me);
    menu.clicked(0, 0, ClickType.PICKUP, me);
    assertEquals(1, BelviTra.data(me).getStackInSlot(0).getCount());
    assertEquals(4, menu.getCarried().getCount());
    menu.clicked(31, 0, ClickType.PICKUP, me);
    menu.clicked(0, 0, ClickType.PICKUP, me);
    assertTrue(BelviTra.data(me).getStackInSlot(0).isEmpty());
    // The lone diamond lands in slot 4 (inventory index 9). Quick-moving slots 32 to 35 then sends
    // each piece to its own outer row, so the mixed order becomes helmet, chestplate, leggings,
    // boots.
    menu.clicked(4, 0, ClickType.PICKUP, me);
    for (int i = 0; i < 4; i++) menu.clicked(32 + i, 0, ClickType.QUICK_MOVE, me);
    assertEquals(List.of(Items.DIAMOND_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.DIAMOND_BOOTS),
        BelviTra.data(me).armor().stream().map(ItemStack::getItem).toList());
    // Quick-moving from an outer slot fills the inventory from the back, and the first empty slot
    // from there is hotbar index 8 (menu slot 39). Quick-moving slot 39 then returns the helmet to
    // row 0.
    menu.clicked(0, 0, ClickType.QUICK_MOVE, me);
    assertTrue(BelviTra.data(me).getStackInSlot(0).isEmpty());
    assertEquals(Items.DIAMOND_HELMET, me.getInventory().items.get(8).getItem());
    menu.clicked(39, 0, ClickType.QUICK_MOVE, me);
    tick(1);
    // Diamond helmet 3 + netherite chestplate 8 + netherite leggings 6 + diamond boots 3 give 20
    // armor, and toughness 2 + 3 + 3 + 2 gives 10.
    assertEquals(20, me.getAttributeValue(Attributes.ARMOR));
    assertEquals(10, me.getAttributeValue(Attributes.ARMOR_TOUGHNESS));

    tick(1);
    final AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) mc.screen;
    // The frame is rendered with the mouse 110, 35 inside the screen. Its text must hold the
    // labels, both totals and the line Armor: 20.0.
    final GuiGraphics g = mc.render(screen.getGuiLeft() + 110, screen.getGuiTop() + 35);
    assertTrue(g.texts.containsAll(List.of("Outer Armor", "Inventory", "Head", "Chest", "Legs", "Feet", "20", "10", "Armor: 20.0")), g.texts::toString);
    final IntUnaryOperator slotCenter = slot -> g.image.getRGB(screen.getGuiLeft() + menu.slots.get(slot).x + 8,
        screen.getGuiTop() + menu.slots.get(slot).y + 8);
    // The corner pixel, the two slots that still hold diamonds (31 and 4) and the emptied slot 32
    // are each compared with a fixed colour.
    assertEquals(0xC0101010, g.image.getRGB(0, 0));
    assertEquals(0xFF6F8FAF, slotCenter.applyAsInt(31));
    assertEquals(0xFF6F8FAF, slotCenter.applyAsInt(4));
    assertEquals(0xFF8B8B8B, slotCenter.applyAsInt(32));
    // A base armor of 123_456 must appear in the HUD as 1.2e+05.
    me.getAttribute(Attributes.ARMOR).setBaseValue(123_456);
    tick(1);
    assertTrue(mc.render(0, 0).texts.contains("1.2e+05"));
  }

  @Test
  void theOuterLayerDrawsOuterPiecesWidenedAndFlattened() {
    // A diamond helmet is worn and a netherite chestplate is outer. The render must produce only
    // the 7 chestplate calls, each widened to 1.06 and flattened to 0.7.
    me.getInventory().armor.set(3, new ItemStack(Items.DIAMOND_HELMET));
    BelviTra.data(me).setStackInSlot(1, new ItemStack(Items.NETHERITE_CHESTPLATE));
    tick(1);
    final List<String> drawn = new ArrayList<>();
    final MultiBufferSource buffers = texture -> (part, x, y, z) -> drawn.add(texture.getPath() + " " + part + " " + x + "/" + y + "/" + z);
    mc.playerRenderers.get(PlayerSkin.Model.WIDE).render(mc.player, new PoseStack(), buffers, 0);
    assertEquals(7, drawn.size());
    assertTrue(drawn.stream().allMatch(d -> d.startsWith("netherite_chestplate ") && d.endsWith(" 1.06/0.7/1.06")), drawn::toString);
    // RenderContext.OUTER must be empty after a normal render. The SLIM render, whose buffer
    // throws partway through, must also leave it empty.
    assertNull(RenderContext.OUTER.get());
    final MultiBufferSource failing = texture -> (part, x, y, z) -> { throw new IllegalStateException(); };
    assertThrows(IllegalStateException.class, () -> mc.playerRenderers.get(PlayerSkin.Model.SLIM).render(mc.player, new PoseStack(), failing, 0));
    assertNull(RenderContext.OUTER.get());
  }

  @Test
  void theHudShowsResourcesOfOuterPieces() {
    BelviTra.data(me).setStackInSlot(0, new ItemStack(BATTERY));
    BelviTra.data(me).setStackInSlot(1, new ItemStack(TANK));
    // Both lines appear after 5 ticks. The new energy value only shows after 5 more ticks, so 4
    // ticks still read 12.3k and the fifth reads 100/50.0k FE.
    tick(5);
    assertTrue(hud().containsAll(List.of("12.3k/50.0k FE", "500/1000 mB")));
    ENERGY[0] = 100;
    tick(4);
    assertTrue(hud().contains("12.3k/50.0k FE"));
    tick(1);
    assertTrue(hud().contains("100/50.0k FE"));
    // At a scaled height of 50 the list no longer fits, and one entry is folded into a +1 more
    // line.
    mc.getWindow().setGuiScaledSize(480, 50);
    assertTrue(hud().contains("+1 more"));
    mc.getWindow().setGuiScaledSize(480, 270);
    // Clearing the client copy of slot 0 drops the energy line on the next frame, with no server
    // tick.
    client(me.getId()).setStackInSlot(0, ItemStack.EMPTY);
    assertFalse(hud().contains("100/50.0k FE"));
    // The HUD must be empty with the GUI hidden, under the game mode set below, and after the
    // player leaves. An open inventory screen hides the tank line.
    mc.options.hideGui = true;
    assertTrue(hud().isEmpty());
    mc.options.hideGui = false;
    mc.player.setGameMode(false, true);
    assertTrue(hud().isEmpty());
    mc.player.setGameMode(false, false);
    mc.setScreen(new InventoryScreen(mc.player));
    assertFalse(hud().contains("500/1000 mB"));
    mc.setScreen(null);
    server.leave(me);
    assertTrue(hud().isEmpty());
    // Puts back the shared battery value for the other tests.
    ENERGY[0] = 12_345;
  }

  @Test
  void resourcePacketsWithABadCountOrMetricAreRejected() {
    final RegistryFriendlyByteBuf count = new RegistryFriendlyByteBuf(RegistryAccess.EMPTY);
    // A packet that announces MAX_METRICS + 1 metrics must be refused on decode.
    count.writeVarInt(1);
    count.writeVarInt(ResourceSync.MAX_METRICS + 1);
    assertThrows(IllegalArgumentException.class, () -> ResourceSync.Packet.decode(count));
    final RegistryFriendlyByteBuf metric = new RegistryFriendlyByteBuf(RegistryAccess.EMPTY);
    // A metric built from these values encodes without error, but the decoder must refuse it.
    ResourceSync.Packet.encode(metric, new ResourceSync.Packet(1, List.of(
        new ResourceSync.Metric(0, ResourceLocation.fromNamespaceAndPath("test", "battery"), 0, 0, 5, 0, Component.empty()))));
    assertThrows(IllegalArgumentException.class, () -> ResourceSync.Packet.decode(metric));
  }
}

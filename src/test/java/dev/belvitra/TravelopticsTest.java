/*
 * Checks that Traveloptics armor placed in the mod's extra slots counts as worn. Each test starts
 * from a new world with one player, me, and a client reset to a shown HUD at 480 by 270. Helpers
 * put a piece either in the player's own armor or in slot 1 of BelviTra.data(me), the outer chest,
 * ticking the server so the change applies. The tests check that full-set checks count pieces
 * across both places, that damage, ability and thruster code read and write the outer chest's
 * values, and what the HUD overlays and panel draw.
 */
package dev.belvitra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gametechbc.traveloptics.api.utils.TOArmorUtils;
import com.gametechbc.traveloptics.data_manager.CooldownsManager;
import com.gametechbc.traveloptics.data_manager.DarknessManager;
import com.gametechbc.traveloptics.data_manager.PhantomRageManager;
import com.gametechbc.traveloptics.data_manager.PlasmaFuelManager;
import com.gametechbc.traveloptics.data_manager.StormlineManager;
import com.gametechbc.traveloptics.events.ForgeServerEvents;
import com.gametechbc.traveloptics.item.armor.MechanizedExoskeletonArmorItem;
import com.gametechbc.traveloptics.item.armor.RiptideSovereignArmorItem;

import dev.belvitra.compat.traveloptics.TravelopticsAbilityCalls;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TravelopticsTest extends WorldTest {
  /**
   * Ordered head to feet, so index 1 is the chestplate. The game's armor list runs the other way,
   * with the helmet at 3, hence the 3 - i below.
   */
  private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};
  private final Minecraft mc = Minecraft.getInstance();

  /**
   * The client outlives each test, so the HUD is shown again and the scaled size reset, since one
   * test narrows it to 50.
   */
  @BeforeEach
  void resetClient() {
    mc.options.hideGui = false;
    mc.getWindow().setGuiScaledSize(480, 270);
  }

  private static Item piece(final String family, final int index) {
    // For example ("riptide_sovereign", 2) looks up traveloptics:riptide_sovereign_leggings.
    return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("traveloptics", family + "_" + PIECES[index]));
  }

  private ItemStack outerChest(final String family) {
    // Callers get the stack that the slot holds after the tick, not the one passed in.
    BelviTra.data(me).setStackInSlot(1, new ItemStack(piece(family, 1)));
    server.tick();
    return BelviTra.data(me).getStackInSlot(1);
  }

  private ItemStack wornChest(final String family) {
    // Index 2 of the armor list is the chest. Null puts a plain diamond chestplate there, so no
    // Traveloptics family is worn.
    me.getInventory().armor.set(2, new ItemStack(family == null ? Items.DIAMOND_CHESTPLATE : piece(family, 1)));
    return me.getInventory().armor.get(2);
  }

  private void hurt(final LivingEntity victim, final ResourceKey<DamageType> type, final LivingEntity attacker, final float amount) {
    victim.hurt(new DamageSource(type, Set.of(), attacker, null), amount);
  }

  @Test
  void twoWornAndTwoOuterPiecesMakeAFullSet() throws Exception {
    for (final String family : List.of("abyssal_hide", "tectonic_crest")) {
      for (int i = 0; i < 4; i++) {
        // Helmet and chestplate go into the worn armor and leggings and boots into the data slots,
        // so neither place alone holds the set.
        me.getInventory().armor.set(3 - i, i < 2 ? new ItemStack(piece(family, i)) : ItemStack.EMPTY);
        BelviTra.data(me).setStackInSlot(i, i < 2 ? ItemStack.EMPTY : new ItemStack(piece(family, i)));
      }
      final Item helmet = piece(family, 0);
      // Called by reflection on the helmet's own class, so any family whose class has a public
      // isWearingFullSet(Player) works here.
      assertTrue((boolean) helmet.getClass().getMethod("isWearingFullSet", Player.class).invoke(helmet, me), family);
      // Taking out the outer boots must break the set.
      BelviTra.data(me).setStackInSlot(3, ItemStack.EMPTY);
      assertFalse((boolean) helmet.getClass().getMethod("isWearingFullSet", Player.class).invoke(helmet, me), family);
    }
    // Outer leggings alone must count as worn leggings for the Traveloptics piece check.
    BelviTra.data(me).setStackInSlot(2, new ItemStack(piece("riptide_sovereign", 2)));
    assertTrue(TOArmorUtils.isWearingArmorPiece(me, ArmorItem.Type.LEGGINGS, RiptideSovereignArmorItem.class));
  }

  @Test
  void riptideAndTectonicHandlersGetTheLayeredChest() {
    final ResourceKey<DamageType> generic = ResourceKey.create(net.minecraft.core.registries.Registries.DAMAGE_TYPE,
        ResourceLocation.fromNamespaceAndPath("minecraft", "generic"));
    // A plain worn chest, so any Stormline the Riptide chest gains comes from its place in the
    // outer slot.
    final ItemStack worn = wornChest(null);
    final ItemStack riptide = outerChest("riptide_sovereign");
    final Zombie zombie = new Zombie(server.overworld);
    // Two magic hits dealt by the player and one hit taken from the zombie must together leave the
    // outer Riptide chest at 16 Stormline.
    hurt(zombie, ForgeServerEvents.AQUA_MAGIC, me, 1);
    hurt(zombie, ForgeServerEvents.LIGHTNING_MAGIC, me, 1);
    hurt(me, generic, zombie, 1);
    assertEquals(16, StormlineManager.getStormline(riptide));
    final ItemStack tectonic = outerChest("tectonic_crest");
    // Even a 4-point hit that bypasses armor must start the outer Tectonic chest's tectonic_ward
    // cooldown at 80.
    me.hurt(new DamageSource(generic, Set.of(DamageTypeTags.BYPASSES_ARMOR), zombie, null), 4);
    assertEquals(80, CooldownsManager.getCooldown(tectonic, "tectonic_ward"));
    // With the outer slot empty, a direct call on the worn chest must store Stormline 5 on that
    // chest itself.
    BelviTra.data(me).setStackInSlot(1, ItemStack.EMPTY);
    TravelopticsAbilityCalls.riptideAqua(me, worn);
    assertEquals(5, StormlineManager.getStormline(worn));
    assertThrows(IllegalArgumentException.class, () -> TravelopticsAbilityCalls.tectonicHurt(me, worn, -1));
  }

  @Test
  void theThrusterBurnsTheOuterChestsFuel() {
    wornChest(null);
    final ItemStack chest = outerChest("mechanized_exoskeleton");
    // Starting from 50 fuel, one thruster key press must burn 10 fuel from the outer chest and
    // lift the player to y = 1. The cast is needed because onKeyPacket belongs to the exoskeleton
    // class.
    PlasmaFuelManager.setPlasmaFuel(chest, 50);
    ((MechanizedExoskeletonArmorItem) chest.getItem()).onKeyPacket(me, chest, 0);
    assertEquals(40, PlasmaFuelManager.getPlasmaFuel(chest));
    assertEquals(1, me.getY());
  }

  @Test
  void anOuterFamilysOverlayBarMovesUpAboveTheWornOne() {
    // The worn and outer chests come from different families, each with a full bar, so two overlay
    // bars are drawn in the same frame.
    DarknessManager.setDarkness(wornChest("forlorn_harbinger"), 100);
    PlasmaFuelManager.setPlasmaFuel(outerChest("mechanized_exoskeleton"), 100);
    server.tick();
    final GuiGraphics g = mc.render(0, 0);
    // At 480 by 270 the worn family's bar must be drawn at y 231 and the outer family's bar 22
    // pixels higher, at y 209. Each pixel is compared as an ARGB int.
    assertEquals(0xFF8F75D6, g.image.getRGB(200, 231));
    assertEquals(0xFF69DCE2, g.image.getRGB(200, 209));
    assertEquals(1, g.pose().depth());
  }

  @Test
  void theSecondaryPanelShowsTheOuterPieceOfTheWornFamily() {
    wornChest("riptide_sovereign");
    StormlineManager.setStormline(outerChest("riptide_sovereign"), 30);
    server.tick();
    // The panel must show the outer chest's value for the family the player wears.
    assertTrue(mc.render(0, 0).texts.contains("Stormline 30 / 100"));
    wornChest("abyssal_hide");
    CooldownsManager.setCooldown(outerChest("abyssal_hide"), "orbital_void", 30);
    server.tick();
    assertTrue(mc.render(0, 0).texts.contains("Orbital Void 30 / 400"));
    // At a scaled width of 50 the panel draws no text.
    mc.getWindow().setGuiScaledSize(50, 270);
    assertTrue(mc.render(0, 0).texts.isEmpty());
    mc.getWindow().setGuiScaledSize(480, 270);
    // The game-mode call StartTest uses for its spectator also hides the panel, and the next call
    // undoes it.
    mc.player.setGameMode(false, true);
    assertTrue(mc.render(0, 0).texts.isEmpty());
    mc.player.setGameMode(false, false);
    // A worn Riptide chest over the Abyssal outer chest left from before shows nothing, because
    // the two families must match.
    wornChest("riptide_sovereign");
    server.tick();
    assertTrue(mc.render(0, 0).texts.isEmpty());
    wornChest("cursed_wraithguard");
    outerChest("cursed_wraithguard");
    // outerChest has already ticked, so a new pair shows 0 / 100 straight away.
    assertTrue(mc.render(0, 0).texts.contains("Phantom Rage 0 / 100"));
    // The value is written to the stack the outer slot holds and shows after the next tick.
    PhantomRageManager.setPhantomRage(BelviTra.data(me).getStackInSlot(1), 10);
    server.tick();
    assertTrue(mc.render(0, 0).texts.contains("Phantom Rage 10 / 100"));
  }
}

/*
 * Checks how the ec_ad armor sets behave when they are worn in the four outer slots rather than in
 * the vanilla armor list. The tests run against the shared world from WorldTest, with `me` as the
 * player. Each test fills a layer with one family, then checks set detection, the ability message
 * and key, set bonuses, sneaking visibility, poison, vibrations, underwater mining and model
 * scaling. piece() resolves an ec_ad registry item from a family name and a piece suffix. outer()
 * and worn() use it to fill the outer slots or the vanilla armor list with a whole set.
 */
package dev.belvitra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eternal_creations.archies_dino_mod.client.ADKeyMappings;
import com.eternal_creations.archies_dino_mod.common.items.armor.LushsaurArmorItem;
import com.eternal_creations.archies_dino_mod.common.items.util.ADArmorItem;
import com.eternal_creations.archies_dino_mod.networking.serverbound.UseArmorAbilityMessage;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.belvitra.compat.EquipmentContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ArchieTest extends WorldTest {
  /**
   * The order head, chestplate, leggings, boots matches outer slot indices 0 to 3. ArmorData.SLOTS
   * maps those same indices to equipment slots in the zombie check below.
   */
  private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};

  private static Item piece(final String family, final int index) {
    return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("ec_ad", family + "_" + PIECES[index]));
  }

  private void outer(final String family) {
    for (int i = 0; i < 4; i++) BelviTra.data(me).setStackInSlot(i, new ItemStack(piece(family, i)));
  }

  private void worn(final String family) {
    // The vanilla armor list is indexed feet first, so 3 - i puts the helmet (i = 0) at index 3
    // and the boots (i = 3) at index 0.
    for (int i = 0; i < 4; i++) me.getInventory().armor.set(3 - i, new ItemStack(piece(family, i)));
  }

  @Test
  void setChecksSeeACompleteOuterSet() {
    outer("lushsaur");
    assertTrue(ADArmorItem.checkFullSet(me, LushsaurArmorItem.class));
    // Inside an outer context for slot 0, the set lookup must return the very stack held in outer
    // slot 0, as assertSame checks, not an equal copy.
    try (var context = EquipmentContext.outer(me, 0)) {
      assertSame(BelviTra.data(me).getStackInSlot(0), ADArmorItem.getArmorSet(me).get(EquipmentSlot.HEAD));
    }
    // Swapping only the outer boots for a sculksaur piece breaks the lushsaur set. The zombie case
    // then shows that a mob is still judged by its worn equipment: the full set passes and the set
    // without boots fails.
    BelviTra.data(me).setStackInSlot(3, new ItemStack(piece("sculksaur", 3)));
    assertFalse(ADArmorItem.checkFullSet(me, LushsaurArmorItem.class));
    final Zombie zombie = new Zombie(server.overworld);
    for (int i = 0; i < 4; i++) zombie.setItemSlot(ArmorData.SLOTS[i], new ItemStack(piece("lushsaur", i)));
    assertTrue(ADArmorItem.checkFullSet(zombie, LushsaurArmorItem.class));
    zombie.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
    assertFalse(ADArmorItem.checkFullSet(zombie, LushsaurArmorItem.class));
  }

  @Test
  void theAbilityUsesTheOuterSetWhenCompleteElseTheWornOne() {
    worn("sculksaur");
    outer("lushsaur");
    // Both layers hold a full set. The complete outer set wins, so only the lushsaur helmet goes
    // on cooldown.
    PacketDistributor.sendToServer(new UseArmorAbilityMessage());
    assertTrue(me.getCooldowns().isOnCooldown(piece("lushsaur", 0)));
    assertFalse(me.getCooldowns().isOnCooldown(piece("sculksaur", 0)));
    // Emptying the outer boots leaves the outer set incomplete. After a tick, the same message
    // falls back to the worn sculksaur set.
    BelviTra.data(me).setStackInSlot(3, ItemStack.EMPTY);
    server.tick();
    PacketDistributor.sendToServer(new UseArmorAbilityMessage());
    assertTrue(me.getCooldowns().isOnCooldown(piece("sculksaur", 0)));
    BelviTra.data(me).setStackInSlot(3, new ItemStack(piece("lushsaur", 3)));
    server.tick();
    // The key press is handled on the client tick, and the expected damage of 1 shows up on the
    // client's own copy of outer slot 0.
    ADKeyMappings.ARMOR_ABILITY.click();
    Minecraft.getInstance().tick();
    assertEquals(1, BelviTra.data(Minecraft.getInstance().player).getStackInSlot(0).getDamageValue());
  }

  @Test
  void theSetBonusAppliesOncePerTickForEitherLayer() {
    outer("lushsaur");
    server.tick();
    // The outer set alone gives one active effect after a tick; adding the same set in the worn
    // layer makes it two.
    assertEquals(1, me.getActiveEffects().size());
    worn("lushsaur");
    server.tick();
    assertEquals(2, me.getActiveEffects().size());
  }

  @Test
  void aSneakingLushsaurWearerIsHardToSee() {
    outer("lushsaur");
    me.setShiftKeyDown(true);
    me.setPos(1, 0, 0);
    // Before any tick the sneaking wearer's visibility is 0.4; after one tick the test expects 0.
    assertEquals(0.4, me.getVisibilityPercent(null), 1e-9);
    server.tick();
    assertEquals(0, me.getVisibilityPercent(null), 1e-9);
  }

  @Test
  void sculksaurHitsPoisonAndItsWearerMakesNoVibrations() {
    outer("sculksaur");
    final Zombie zombie = new Zombie(server.overworld);
    // Attacking with the outer sculksaur set must poison the zombie for 100 ticks. The listener
    // then receives no game event from the player but one from the zombie.
    me.attack(zombie);
    final MobEffectInstance poison = zombie.getActiveEffects().iterator().next();
    assertSame(MobEffects.POISON, poison.getEffect());
    assertEquals(100, poison.getDuration());
    final VibrationSystem.Listener listener = new VibrationSystem.Listener();
    server.overworld.listeners.add(listener);
    server.overworld.gameEvent(new GameEvent(), new Vec3(0, 0, 0), new GameEvent.Context(me));
    assertEquals(0, listener.received);
    server.overworld.gameEvent(new GameEvent(), new Vec3(0, 0, 0), new GameEvent.Context(zombie));
    assertEquals(1, listener.received);
  }

  @Test
  void coralosaurMinesUnderWaterWithAquaAffinity() {
    me.setUnderWater(true);
    // Underwater destroy speed rises from 0.2 to 1 once the outer coralosaur set is on.
    assertEquals(0.2F, me.getDestroySpeed());
    outer("coralosaur");
    assertEquals(1F, me.getDestroySpeed());
  }

  @Test
  void archieModelsAreRescaledOnlyWhileTheOuterLayerRenders() {
    BelviTra.data(me).setStackInSlot(1, new ItemStack(piece("lushsaur", 1)));
    server.tick();
    final List<String> drawn = new ArrayList<>();
    // Only the outer chestplate is set, and each of the 7 vertex calls must carry the scale
    // 1.06/0.7/1.06.
    Minecraft.getInstance().playerRenderers.get(PlayerSkin.Model.WIDE).render(Minecraft.getInstance().player, new PoseStack(),
        texture -> (part, x, y, z) -> drawn.add(x + "/" + y + "/" + z), 0);
    assertEquals(7, drawn.size());
    assertTrue(drawn.stream().allMatch("1.06/0.7/1.06"::equals), drawn::toString);
    drawn.clear();
    ((ADArmorItem) piece("lushsaur", 1)).getHumanoidArmorModel(me, ItemStack.EMPTY, EquipmentSlot.CHEST, null)
        .renderToBuffer(new PoseStack(), (part, x, y, z) -> drawn.add(x + "/" + y + "/" + z), 0, 0, -1);
    assertTrue(drawn.stream().allMatch("1.0/1.0/1.0"::equals), drawn::toString);
  }
}

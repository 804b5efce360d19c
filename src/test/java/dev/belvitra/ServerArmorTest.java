/*
 * Covers the server rules for outer pieces: their attribute modifiers, armor value and damage
 * absorption past the vanilla cap, and durability loss. It also covers saving and loading, death
 * drops and clones, item ticking, protection enchantments and elytra flight. damage() builds a
 * generic damage source with the chosen tags, an optional weapon and no attacker. outer() fills
 * the outer slots from index 0 in head-to-feet order. worn() fills the vanilla armor list in the
 * same order by writing index 3 - i.
 */
package dev.belvitra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ServerArmorTest extends WorldTest {
  private static final Item[] DIAMOND = {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS};

  private static DamageSource damage(final ItemStack weapon, final TagKey<DamageType>... tags) {
    return new DamageSource(ResourceKey.create(net.minecraft.core.registries.Registries.DAMAGE_TYPE,
        ResourceLocation.fromNamespaceAndPath("minecraft", "generic")), Set.of(tags), null, weapon);
  }

  private void outer(final Item... items) {
    for (int i = 0; i < items.length; i++) BelviTra.data(me).setStackInSlot(i, new ItemStack(items[i]));
  }

  private void worn(final Item... items) {
    for (int i = 0; i < items.length; i++) me.getInventory().armor.set(3 - i, new ItemStack(items[i]));
  }

  @Test
  void outerPiecesAddTheirAttributesUntilTakenOut() {
    // Items.AIR in slot 0 keeps the head empty. After a tick the diamond chestplate alone gives 8
    // armor and 2 toughness, under the modifier id spelled out below.
    outer(Items.AIR, Items.DIAMOND_CHESTPLATE);
    server.tick();
    assertEquals(8, me.getAttributeValue(Attributes.ARMOR));
    assertEquals(2, me.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
    assertNotNull(me.getAttribute(Attributes.ARMOR).getModifier(ResourceLocation.fromNamespaceAndPath(
        "belvitra", "outer/1/minecraft/armor/minecraft/armor.chestplate")));
    // Replacing the chestplate with netherite swaps the modifier instead of adding to it, so
    // toughness reads 3, not 5. Emptying the slot brings armor back to 0.
    outer(Items.AIR, Items.NETHERITE_CHESTPLATE);
    server.tick();
    assertEquals(3, me.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
    BelviTra.data(me).setStackInSlot(1, ItemStack.EMPTY);
    server.tick();
    assertEquals(0, me.getAttributeValue(Attributes.ARMOR));
  }

  @Test
  void armorPassesTheVanillaCapButNeverReadsNaNOrNegative() {
    final Item[] netherite = {Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS};
    worn(netherite);
    outer(netherite);
    server.tick();
    // Netherite in both layers gives 20 + 20 = 40, above the vanilla limit of 30. A NaN or
    // negative base must still read as 0.
    assertEquals(40, me.getAttributeValue(Attributes.ARMOR));
    me.getAttribute(Attributes.ARMOR).setBaseValue(Double.NaN);
    assertEquals(0, me.getAttributeValue(Attributes.ARMOR));
    me.getAttribute(Attributes.ARMOR).setBaseValue(-100);
    assertEquals(0, me.getAttributeValue(Attributes.ARMOR));
  }

  @Test
  void playerArmorAbsorbsPastTwentyWhileOthersKeepVanilla() {
    me.getAttribute(Attributes.ARMOR).setBaseValue(20);
    // With 20 armor, 10 damage costs 4 health. With 40 armor a player takes 10 × 4/35 ≈ 1.14,
    // while a zombie with 40 armor takes 2.
    me.hurt(damage(null), 10);
    assertEquals(16, me.getHealth(), 1e-4);
    me.setHealth(20);
    me.getAttribute(Attributes.ARMOR).setBaseValue(40);
    me.hurt(damage(null), 10);
    assertEquals(20 - 10 * 4 / 35F, me.getHealth(), 1e-4);
    final Zombie zombie = new Zombie(server.overworld);
    zombie.getAttribute(Attributes.ARMOR).setBaseValue(40);
    zombie.hurt(damage(null), 10);
    assertEquals(18, zombie.getHealth(), 1e-4);
  }

  @Test
  void bypassingDamageIsNotReducedAndBreachLowersTheAbsorbedShare() {
    me.getAttribute(Attributes.ARMOR).setBaseValue(20);
    me.hurt(damage(null, DamageTypeTags.BYPASSES_ARMOR), 10);
    assertEquals(10, me.getHealth(), 1e-4);
    me.setHealth(20);
    final ItemStack sword = new ItemStack(Items.DIAMOND_BOOTS);
    sword.enchant(Enchantments.BREACH, 1);
    me.hurt(damage(sword), 10);
    assertEquals(20 - 5.5F, me.getHealth(), 1e-4);
  }

  @Test
  void eachOuterPieceLosesAQuarterOfTheDamageButNotInCreative() {
    outer(DIAMOND);
    // 10 damage takes 10 / 4 = 2.5, stored as 2, from each of the four outer pieces. A second hit
    // under the game mode set next adds no wear.
    me.hurt(damage(null), 10);
    for (final ItemStack stack : BelviTra.data(me).armor()) assertEquals(2, stack.getDamageValue());
    me.setGameMode(true, false);
    me.setHealth(20);
    me.hurt(damage(null), 10);
    for (final ItemStack stack : BelviTra.data(me).armor()) assertEquals(2, stack.getDamageValue());
  }

  @Test
  void aFallingBlockDamagesTheOuterHelmetNotTheWornOne() {
    worn(Items.DIAMOND_HELMET);
    outer(Items.DIAMOND_HELMET);
    // An 8-point helmet hit leaves the worn helmet untouched. It costs the outer helmet the
    // quarter share of 2, plus 1.
    me.hurt(damage(null, DamageTypeTags.DAMAGES_HELMET), 8);
    assertEquals(0, me.getInventory().armor.get(3).getDamageValue());
    assertEquals(2 + 1, BelviTra.data(me).get(EquipmentSlot.HEAD).getDamageValue());
  }

  @Test
  void outerPiecesSurviveASaveAndLoad() {
    outer(DIAMOND);
    BelviTra.data(me).getStackInSlot(3).enchant(Enchantments.PROTECTION, 4);
    final CompoundTag tag = new CompoundTag();
    // The outer set and the boots' Protection IV go into the save tag and come back on a new
    // player. Loading a tag with no outer data leaves all four slots empty.
    me.addAdditionalSaveData(tag);
    final ServerPlayer loaded = server.join();
    loaded.readAdditionalSaveData(tag);
    assertEquals(Items.DIAMOND_BOOTS, BelviTra.data(loaded).get(EquipmentSlot.FEET).getItem());
    assertEquals(Map.of(Enchantments.PROTECTION, 4), BelviTra.data(loaded).get(EquipmentSlot.FEET).getEnchantments());
    final ServerPlayer old = server.join();
    old.readAdditionalSaveData(new CompoundTag());
    assertTrue(BelviTra.data(old).armor().stream().allMatch(ItemStack::isEmpty));
  }

  @Test
  void deathDropsTheOuterPiecesButDestroysVanishingOnes() {
    outer(DIAMOND);
    BelviTra.data(me).getStackInSlot(0).enchant(Enchantments.VANISHING_CURSE, 1);
    // 100 points of bypassing damage kill the player. The vanishing helmet is destroyed while the
    // chestplate, leggings and boots drop in slot order, and the outer slots are empty both before
    // and after respawn.
    me.hurt(damage(null, DamageTypeTags.BYPASSES_ARMOR), 100);
    final List<Item> dropped = new ArrayList<>();
    for (final Entity e : server.overworld.entities) dropped.add(((ItemEntity) e).getItem().getItem());
    assertEquals(List.of(Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS), dropped);
    assertTrue(BelviTra.data(me).armor().stream().allMatch(ItemStack::isEmpty));
    assertTrue(BelviTra.data(server.respawn(me, true)).armor().stream().allMatch(ItemStack::isEmpty));
  }

  @Test
  void keepInventoryAndNonDeathClonesKeepTheOuterPieces() {
    server.overworld.getGameRules().set(GameRules.RULE_KEEPINVENTORY, true);
    outer(DIAMOND);
    BelviTra.data(me).getStackInSlot(0).enchant(Enchantments.VANISHING_CURSE, 1);
    // With keepInventory on, nothing drops and the respawned player keeps even the vanishing
    // helmet. The later respawn, called with false and keepInventory off, still keeps every piece
    // and its enchantment.
    me.hurt(damage(null, DamageTypeTags.BYPASSES_ARMOR), 100);
    assertTrue(server.overworld.entities.isEmpty());
    final ServerPlayer respawned = server.respawn(me, true);
    assertEquals(Items.DIAMOND_HELMET, BelviTra.data(respawned).get(EquipmentSlot.HEAD).getItem());
    server.overworld.getGameRules().set(GameRules.RULE_KEEPINVENTORY, false);
    final ServerPlayer back = server.respawn(respawned, false);
    assertEquals(Items.DIAMOND_BOOTS, BelviTra.data(back).get(EquipmentSlot.FEET).getItem());
    assertEquals(Map.of(Enchantments.VANISHING_CURSE, 1), BelviTra.data(back).get(EquipmentSlot.HEAD).getEnchantments());
  }

  @Test
  void outerPiecesTickSeeingTheOuterLayer() {
    final List<Object> seen = new ArrayList<>();
    // The probe item records what the player reports during the probe's own inventoryTick.
    final ItemStack probe = new ItemStack(new Item(new Item.Properties()) {
      @Override
      public void inventoryTick(final ItemStack stack, final Level level, final Entity entity, final int slot, final boolean selected) {
        seen.add(((Player) entity).getItemBySlot(EquipmentSlot.HEAD));
        seen.add(Lists.newArrayList(((Player) entity).getArmorSlots()));
      }
    });
    worn(DIAMOND);
    BelviTra.data(me).setStackInSlot(0, probe);
    server.tick();
    // While the outer helmet ticks, the head slot reads as the probe, and the armor list reads the
    // probe followed by the worn chestplate, leggings and boots. Outside the tick, getArmorSlots
    // has 8 entries with the probe at index 4.
    assertSame(probe, seen.get(0));
    final List<ItemStack> inside = Lists.newArrayList(me.getInventory().armor);
    assertEquals(List.of(probe, inside.get(2), inside.get(1), inside.get(0)), seen.get(1));
    final List<ItemStack> outside = Lists.newArrayList(me.getArmorSlots());
    assertEquals(8, outside.size());
    assertSame(probe, outside.get(4));
  }

  @Test
  void protectionOnAnOuterPieceCountsAsWhenWorn() {
    final ServerPlayer other = server.join();
    worn(Items.AIR, Items.DIAMOND_CHESTPLATE);
    me.getInventory().armor.get(2).enchant(Enchantments.PROTECTION, 4);
    BelviTra.data(other).setStackInSlot(1, new ItemStack(Items.DIAMOND_CHESTPLATE));
    BelviTra.data(other).getStackInSlot(1).enchant(Enchantments.PROTECTION, 4);
    server.tick();
    me.hurt(damage(null), 10);
    other.hurt(damage(null), 10);
    // Protection IV on an outer chestplate counts the same as on a worn one. 10 × 0.84 × 0.84 =
    // 7.056 damage leaves 12.944 health for both players.
    assertEquals(20 - 10 * 0.84F * 0.84F, other.getHealth(), 1e-4);
    assertEquals(me.getHealth(), other.getHealth(), 1e-4);
  }

  @Test
  void anOuterElytraLetsThePlayerFly() {
    worn(Items.AIR, Items.DIAMOND_CHESTPLATE);
    // A worn diamond chestplate cannot start gliding, but an outer elytra can. Removing it ends
    // the flight after a tick.
    assertFalse(me.tryToStartFallFlying());
    outer(Items.AIR, Items.ELYTRA);
    assertTrue(me.tryToStartFallFlying());
    server.tick();
    assertTrue(me.isFallFlying());
    BelviTra.data(me).setStackInSlot(1, ItemStack.EMPTY);
    server.tick();
    assertFalse(me.isFallFlying());
  }
}

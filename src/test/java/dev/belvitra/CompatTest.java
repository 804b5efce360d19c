/*
 * Checks that armor from other mods works from the outer layer. It covers key abilities and their
 * server packets, a boost packet, a trophy's healing, lookups that choose a piece from either
 * layer, and fire-magic immolation. outer() writes the outer slot that ArmorData.index gives for
 * an equipment slot, while worn() writes the vanilla armor list at the slot's own index. Most
 * tests first place a piece only in the outer layer, then add a worn piece to see which one the
 * lookup prefers.
 */
package dev.belvitra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.benji.netherman.common.network.AzazelBoostPacket;
import com.github.L_Ender.cataclysm.Cataclysm;
import com.github.L_Ender.cataclysm.message.MessageArmorKey;

import dev.belvitra.compat.ArmorAbilityBridge;
import dev.belvitra.compat.EquipmentContext;
import dev.belvitra.compat.azazel.AzazelEquipment;
import dev.belvitra.compat.bossesrise.BossesRiseEquipment;
import dev.belvitra.compat.cataclysm.CataclysmEquipment;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.effect.ImmolateEffect;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class CompatTest extends WorldTest {

  private static Item item(final String namespace, final String path) {
    return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(namespace, path));
  }

  private void outer(final EquipmentSlot slot, final Item item) {
    BelviTra.data(me).setStackInSlot(ArmorData.index(slot), new ItemStack(item));
  }

  private void worn(final EquipmentSlot slot, final Item item) {
    me.getInventory().armor.set(slot.getIndex(), new ItemStack(item));
  }

  @Test
  void aCataclysmKeyRunsTheOuterPiecesAbility() {
    final Item helmet = Cataclysm.IGNITIUM_HELMET.get();
    outer(EquipmentSlot.HEAD, helmet);
    server.tick();
    // The key press goes out through the client tick. The helmet cooldown and one point of damage
    // on outer slot 0 show that the outer piece ran the ability.
    Cataclysm.HELMET_KEY.click();
    Minecraft.getInstance().tick();
    assertTrue(me.getCooldowns().isOnCooldown(helmet));
    assertEquals(1, BelviTra.data(me).getStackInSlot(0).getDamageValue());
    assertSame(BelviTra.data(me).getStackInSlot(0), CataclysmEquipment.find(me, EquipmentSlot.HEAD, "ignitium_helmet"));
    // Once the same helmet is also worn, find returns the worn stack. With a diamond helmet worn,
    // the outer head emptied and a misspelled name, it also falls back to the worn stack.
    worn(EquipmentSlot.HEAD, helmet);
    assertSame(me.getItemBySlot(EquipmentSlot.HEAD), CataclysmEquipment.find(me, EquipmentSlot.HEAD, "ignitium_helmet"));
    worn(EquipmentSlot.HEAD, Items.DIAMOND_HELMET);
    outer(EquipmentSlot.HEAD, Items.AIR);
    assertSame(me.getItemBySlot(EquipmentSlot.HEAD), CataclysmEquipment.find(me, EquipmentSlot.HEAD, "ignitium_helmt"));
  }

  @Test
  void aKeyForAnotherSlotIsSentAsItIs() {
    final Item chestplate = Cataclysm.IGNITIUM_CHESTPLATE.get();
    worn(EquipmentSlot.CHEST, chestplate);
    outer(EquipmentSlot.HEAD, Cataclysm.IGNITIUM_HELMET.get());
    // Even inside an outer context for slot 0, a key message for the chest slot must act on the
    // worn chestplate only.
    try (var context = EquipmentContext.outer(Minecraft.getInstance().player, 0)) {
      PacketDistributor.sendToServer(new MessageArmorKey(EquipmentSlot.CHEST.ordinal(), 6));
    }
    assertTrue(me.getCooldowns().isOnCooldown(chestplate));
    assertFalse(me.getCooldowns().isOnCooldown(Cataclysm.IGNITIUM_HELMET.get()));
  }

  @Test
  void abilityPacketsRunOnlyForTheirSlotsKeyItemAndTick() {
    final Item chestplate = Cataclysm.IGNITIUM_CHESTPLATE.get();
    outer(EquipmentSlot.CHEST, chestplate);
    final ResourceLocation id = BuiltInRegistries.ITEM.getKey(chestplate);
    // Four packets must leave the chestplate undamaged: one with 5 in its second field, one naming
    // the helmet while slot 1 holds the chestplate, one sent under the game mode set next, and one
    // from a dead player.
    ArmorAbilityBridge.activate(me, new Packets.ArmorAbility(1, 5, id));
    ArmorAbilityBridge.activate(me, new Packets.ArmorAbility(1, 6, ResourceLocation.fromNamespaceAndPath("cataclysm", "ignitium_helmet")));
    me.setGameMode(false, true);
    ArmorAbilityBridge.activate(me, new Packets.ArmorAbility(1, 6, id));
    me.setGameMode(false, false);
    me.setHealth(0);
    ArmorAbilityBridge.activate(me, new Packets.ArmorAbility(1, 6, id));
    me.setHealth(20);
    assertEquals(0, BelviTra.data(me).getStackInSlot(1).getDamageValue());
    // Two valid packets in one tick cost a single point of durability. After a server tick a third
    // costs one more, for a total of 2.
    ArmorAbilityBridge.activate(me, new Packets.ArmorAbility(1, 6, id));
    ArmorAbilityBridge.activate(me, new Packets.ArmorAbility(1, 6, id));
    assertEquals(1, BelviTra.data(me).getStackInSlot(1).getDamageValue());
    server.tick();
    ArmorAbilityBridge.activate(me, new Packets.ArmorAbility(1, 6, id));
    assertEquals(2, BelviTra.data(me).getStackInSlot(1).getDamageValue());
  }

  @Test
  void azazelPiecesAndTrophiesWorkFromTheOuterLayer() {
    final Item chestplate = item("netherman", "azazel_chestplate");
    worn(EquipmentSlot.CHEST, Items.DIAMOND_CHESTPLATE);
    outer(EquipmentSlot.CHEST, chestplate);
    // With only the outer chestplate, the boost packet lifts the player to y 2.
    PacketDistributor.sendToServer(new AzazelBoostPacket());
    assertEquals(2, me.getY());
    assertSame(BelviTra.data(me).getStackInSlot(1), AzazelEquipment.armor(me, EquipmentSlot.CHEST));
    worn(EquipmentSlot.CHEST, chestplate);
    assertSame(me.getItemBySlot(EquipmentSlot.CHEST), AzazelEquipment.armor(me, EquipmentSlot.CHEST));
    // An outer stage-2 trophy must heal the player from 10 to 11 health over 20 ticks.
    outer(EquipmentSlot.HEAD, item("netherman", "azazel_trophy_stage2"));
    me.setHealth(10);
    for (int i = 0; i < 20; i++) server.tick();
    assertEquals(11, me.getHealth());
  }

  @Test
  void dragonBonesComeFromTheOuterLayerWhenNotWorn() {
    final Item skull = item("block_factorys_bosses", "dragon_skull");
    outer(EquipmentSlot.HEAD, skull);
    outer(EquipmentSlot.FEET, item("block_factorys_bosses", "dragon_bones_boots"));
    // The outer skull is found for the head, and the outer boots for armor index 0, which is feet
    // in vanilla order. A worn skull at index 3 is preferred, and a zombie with no outer layer
    // gets ItemStack.EMPTY.
    assertSame(BelviTra.data(me).getStackInSlot(0), BossesRiseEquipment.head(me, EquipmentSlot.HEAD));
    assertSame(BelviTra.data(me).getStackInSlot(3), BossesRiseEquipment.armor(me.getInventory(), 0));
    worn(EquipmentSlot.HEAD, skull);
    assertSame(me.getInventory().armor.get(3), BossesRiseEquipment.armor(me.getInventory(), 3));
    final Zombie zombie = new Zombie(server.overworld);
    assertSame(ItemStack.EMPTY, BossesRiseEquipment.head(zombie, EquipmentSlot.HEAD));
  }

  @Test
  void fireMagicFromAnOuterInfernalSorcererChestplateImmolates() {
    final Item chestplate = IronsSpellbooks.INFERNAL_SORCERER_CHESTPLATE.get();
    outer(EquipmentSlot.CHEST, chestplate);
    final Zombie target = new Zombie(server.overworld);
    // A fire-magic hit from the player adds one immolate stack. The generic hit, the hit while the
    // chestplate is on cooldown and the hit with it also worn add none, so the count stays at 1.
    target.hurt(new DamageSource(IronsSpellbooks.FIRE_MAGIC, Set.of(), me, null), 1);
    assertEquals(1, ImmolateEffect.stacks(target));
    final ResourceKey<DamageType> generic = ResourceKey.create(net.minecraft.core.registries.Registries.DAMAGE_TYPE,
        ResourceLocation.fromNamespaceAndPath("minecraft", "generic"));
    target.hurt(new DamageSource(generic, Set.of(), me, null), 1);
    me.getCooldowns().addCooldown(chestplate, 20);
    target.hurt(new DamageSource(IronsSpellbooks.FIRE_MAGIC, Set.of(), me, null), 1);
    // A zero-length cooldown followed by a cooldown tick clears the 20-tick cooldown before the
    // worn case.
    me.getCooldowns().addCooldown(chestplate, 0);
    me.getCooldowns().tick();
    worn(EquipmentSlot.CHEST, chestplate);
    target.hurt(new DamageSource(IronsSpellbooks.FIRE_MAGIC, Set.of(), me, null), 1);
    // A zombie in the client level must get no stack from the same kind of hit.
    final LivingEntity onClient = new Zombie(Minecraft.getInstance().level);
    onClient.hurt(new DamageSource(IronsSpellbooks.FIRE_MAGIC, Set.of(), me, null), 1);
    assertEquals(1, ImmolateEffect.stacks(target));
    assertEquals(0, ImmolateEffect.stacks(onClient));
  }
}

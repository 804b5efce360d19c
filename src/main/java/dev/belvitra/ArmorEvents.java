/*
 * Event handlers that keep the outer armor in step with the player's life: they tick the pieces
 * each player tick, and on the server recompute attributes and broadcast when the contents change.
 * They also resend on login, respawn, dimension change and start of tracking, copy the pieces
 * across a clone, and turn them into drops on death. Every sync sends the whole serialized
 * inventory in a Packets.Sync keyed by entity id, never a delta. ResourceSync is ticked, sent and
 * forgotten alongside the armor at the matching points.
 */
package dev.belvitra;

import dev.belvitra.compat.EquipmentContext;
import dev.belvitra.resource.ResourceSync;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ArmorEvents {
  /** Sends the whole armor snapshot to the player and everyone tracking them. */
  public static void send(final ServerPlayer p) {
    // One packet reaches the player's own client and every client currently tracking them.
    PacketDistributor.sendToPlayersTrackingEntityAndSelf(
      p,
      new Packets.Sync(
        p.getId(),
        BelviTra.data(p).serializeNBT(p.registryAccess())
      )
    );
  }

  @SubscribeEvent
  public static void tick(final PlayerTickEvent.Post e) {
    final Player p = e.getEntity();
    final ArmorData data = BelviTra.data(p);

    // Tick the outer pieces with slot indices past the player inventory, inside an outer equipment context.
    for (int i = 0; i < 4; i++) {
      final ItemStack stack = data.getStackInSlot(i);
      if (!stack.isEmpty()) {
        // The try-with-resources closes the outer context even if inventoryTick throws.
        try (var ignored = EquipmentContext.outer(p, i)) {
          // The passed slot index starts after the real inventory. With the vanilla container size
          // of 41, head ticks as slot 41 and feet as 44, so no piece shares an index with a real
          // slot; false marks the piece as not the selected item.
          stack.inventoryTick(
            p.level(),
            p,
            p.getInventory().getContainerSize() + i,
            false
          );
        }
      }
    }

    // Broadcast and recalculate only after the server content changes.
    if (!p.level().isClientSide && data.changed(p.registryAccess())) {
      data.refreshAttributes(p);
      if (p instanceof ServerPlayer sp) send(sp);
    }

    if (p instanceof ServerPlayer sp) {
      ResourceSync.tick(sp);
    }
  }

  @SubscribeEvent
  public static void login(final PlayerEvent.PlayerLoggedInEvent e) {
    if (e.getEntity() instanceof ServerPlayer p) {
      // Transient modifiers are not saved with the player, so forcing dirty makes the next server
      // tick reapply them.
      BelviTra.data(p).dirty = true;
      send(p);
      ResourceSync.send(p);
    }
  }

  @SubscribeEvent
  public static void track(final PlayerEvent.StartTracking e) {
    // Only the newly tracking viewer gets the target's snapshot; the target's other watchers
    // already have it.
    if (e.getEntity() instanceof ServerPlayer viewer
      && e.getTarget() instanceof Player p) {
      PacketDistributor.sendToPlayer(
        viewer,
        new Packets.Sync(
          p.getId(),
          BelviTra.data(p).serializeNBT(p.registryAccess())
        )
      );
    }
  }

  @SubscribeEvent
  public static void clone(final PlayerEvent.Clone e) {
    // The pieces are copied through NBT when the clone is not a death, or when keepInventory is
    // on; otherwise the new player starts empty, matching drops.
    if (!e.isWasDeath()
      || e.getOriginal().level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
      BelviTra.data(e.getEntity()).deserializeNBT(
        e.getEntity().registryAccess(),
        BelviTra.data(e.getOriginal()).serializeNBT(
          e.getOriginal().registryAccess()
        )
      );
    }
  }

  @SubscribeEvent
  public static void respawn(final PlayerEvent.PlayerRespawnEvent e) {
    if (e.getEntity() instanceof ServerPlayer p) {
      // The respawned player object carries no transient modifiers, so dirty forces them to be
      // reapplied on the next tick.
      BelviTra.data(p).dirty = true;
      send(p);
      ResourceSync.send(p);
    }
  }

  @SubscribeEvent
  public static void dimension(final PlayerEvent.PlayerChangedDimensionEvent e) {
    if (e.getEntity() instanceof ServerPlayer p) {
      // Contents are unchanged here, so the snapshot is only resent and attributes are not
      // recomputed.
      send(p);
      ResourceSync.send(p);
    }
  }

  @SubscribeEvent
  public static void logout(final PlayerEvent.PlayerLoggedOutEvent e) {
    if (e.getEntity() instanceof ServerPlayer p) {
      ResourceSync.forget(p);
    }
  }

  @SubscribeEvent
  public static void drops(final LivingDropsEvent e) {
    // With keepInventory on, the pieces are left in place for clone to copy.
    if (!(e.getEntity() instanceof Player p)
      || p.level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
      return;
    }
    final ArmorData data = BelviTra.data(p);
    for (int i = 0; i < 4; i++) {
      final ItemStack stack = data.getStackInSlot(i);
      // Pieces with the prevent-equipment-drop enchantment effect are not dropped but are still
      // cleared below.
      if (!stack.isEmpty()
        && !EnchantmentHelper.has(
          stack,
          EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP
        )) {
        e.getDrops().add(new ItemEntity(
          p.level(),
          p.getX(),
          p.getY(),
          p.getZ(),
          stack.copy()
        ));
      }
      // Every slot is emptied whether or not it dropped, which is why the dropped entity gets a
      // copy.
      data.setStackInSlot(i, ItemStack.EMPTY);
    }
  }
}

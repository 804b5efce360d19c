/*
 * Checks that the mod starts up and that its /belvitra command behaves. One server is built once
 * for the whole class, after the mod loader runs, and the command tests join new players to it.
 * The first test makes the listed game classes load so their mixins apply, then expects no
 * recorded mixin failures and Player to gain ArmorAccess. The command tests expect an ArmorMenu of
 * 40 slots for a living player. A spectator or a dead player gets result 1 and keeps the inventory
 * menu, and running the command with no player throws.
 */
package dev.belvitra;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.MixinAgent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
  private static MinecraftServer server;

  @BeforeAll
  static void start() {
    ModLoader.load();
    server = new MinecraftServer();
  }

  @Test
  void modLoadsWithEveryMixinApplied() {
    // Loading the vanilla targets applies their mixins.
    List.of(Player.class, LivingEntity.class, EnchantmentHelper.class, RangedAttribute.class,
        VibrationSystem.Listener.class, AgeableListModel.class).forEach(Class::getName);
    // An empty list means no mixin recorded a failure while those classes loaded, and on failure
    // the assertion prints whatever was recorded.
    assertEquals(List.of(), MixinAgent.FAILURES);
    // ArmorAccess belongs to this mod, so Player, a game class, can only be assignable to it once
    // a mixin has added the interface.
    assertTrue(ArmorAccess.class.isAssignableFrom(Player.class));
  }

  @Test
  void commandOpensTheArmorMenu() throws CommandSyntaxException {
    final ServerPlayer player = server.join();
    server.runCommand(player, "/belvitra");
    // assertInstanceOf both checks the open menu's type and returns it cast, so its slot count can
    // be read.
    assertEquals(40, assertInstanceOf(ArmorMenu.class, player.containerMenu).slots.size());
  }

  @Test
  void commandOpensNothingForSpectatorsTheDeadOrTheConsole() {
    final ServerPlayer spectator = server.join();
    spectator.setGameMode(false, true);
    final ServerPlayer dead = server.join();
    dead.setHealth(0);
    for (final ServerPlayer player : List.of(spectator, dead)) {
      // The command must still succeed with result 1 instead of throwing, and assertDoesNotThrow
      // hands that result to the comparison.
      assertEquals(1, assertDoesNotThrow(() -> server.runCommand(player, "/belvitra")));
      // If the inventory menu is still open, the command opened no other menu.
      assertSame(player.inventoryMenu, player.containerMenu);
    }
    // With no player, as when run from the console, the command fails with a syntax exception
    // instead of returning a result.
    assertThrows(CommandSyntaxException.class, () -> server.runCommand(null, "/belvitra"));
  }
}

package dev.belvitra;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/** A single-player world with the mod loaded and one player joined, new for each test. */
abstract class WorldTest {
  protected MinecraftServer server;
  protected ServerPlayer me;

  @BeforeEach
  void joinWorld() {
    ModLoader.load();
    server = new MinecraftServer();
    me = server.join();
  }
}

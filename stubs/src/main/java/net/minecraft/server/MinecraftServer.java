// Stand-in for the integrated Minecraft server: one level, its players and its commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private static MinecraftServer server;
    public final ServerLevel overworld = new ServerLevel();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer() {
        server = this;
    }

    public static MinecraftServer getServer() { return server; }
    public List<ServerPlayer> getPlayers() { return players; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }

    public ServerPlayer getPlayer(int id) {
        return players.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
    }
}

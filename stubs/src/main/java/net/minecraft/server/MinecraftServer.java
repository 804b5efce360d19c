// Stand-in for the integrated Minecraft server: one level, its players and its commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private static MinecraftServer server;
    public final ServerLevel overworld = new ServerLevel();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    /** Starts the server, which registers its commands. */
    public MinecraftServer() {
        server = this;
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    /** A player joins: the server's player, then the local client's copy with the same id in a new client level, no screen open. */
    public ServerPlayer join() {
        ServerPlayer player = new ServerPlayer(overworld);
        players.add(player);
        Minecraft client = Minecraft.getInstance();
        client.screen = null;
        client.level = new ClientLevel();
        client.player = new LocalPlayer(client.level);
        client.player.setId(player.getId());
        client.level.addEntity(client.player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** One game tick: every player ticks, then the client's copy of it gets its inventory and attributes. */
    public void tick() {
        List.copyOf(players).forEach(ServerPlayer::tick);
        for (ServerPlayer player : players) {
            if (Minecraft.getInstance().level.getEntity(player.getId()) instanceof Player copy) {
                copy.getInventory().load(player.getInventory().save());
                for (Holder<Attribute> attribute : Attributes.ALL) {
                    copy.getAttribute(attribute).replaceFrom(player.getAttribute(attribute));
                }
            }
        }
    }

    /**
     * A new player object with the same id takes the old one's place: after death, or on the way back
     * from the End. It keeps the inventory unless it died without keepInventory.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        ServerPlayer player = new ServerPlayer(overworld);
        player.setId(old.getId());
        if (!wasDeath || overworld.getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
            player.getInventory().load(old.getInventory().save());
        }
        players.set(players.indexOf(old), player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void changeDimension(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    /** The viewer comes to see the target: a player target gets a copy in the viewer's client level. */
    public void startTracking(ServerPlayer viewer, Player target) {
        viewer.startTracking(target);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null && client.player.getId() == viewer.getId()) {
            AbstractClientPlayer copy = new AbstractClientPlayer(client.level);
            copy.setId(target.getId());
            client.level.addEntity(copy);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, target));
    }

    public void leave(ServerPlayer player) {
        if (Minecraft.getInstance().player != null && Minecraft.getInstance().player.getId() == player.getId()) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
    }

    /** Runs a command as typed by a player, or by the console when the player is null. */
    public int runCommand(ServerPlayer player, String command) throws CommandSyntaxException {
        return commands.execute(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(player));
    }

    public static MinecraftServer getServer() { return server; }
    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(int id) {
        return players.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
    }
}

// Stand-in for Minecraft's client main: loads the mods, starts a single-player world and runs a typed command.
package net.minecraft.client.main;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.neoforged.fml.ModLoader;

/**
 * Unlike Minecraft's client main, runs one command on a local server and prints the opened menu's
 * slots.
 */
public final class Main {
    public static void main(String[] args) {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.join();
        String command = args.length > 0 ? String.join(" ", args) : "/belvitra";
        System.out.println("> " + command);
        try {
            server.runCommand(player, command);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
            return;
        }
        AbstractContainerMenu menu = player.containerMenu;
        System.out.println("Open menu: " + menu.getClass().getSimpleName() + " #" + menu.containerId + ", " + menu.slots.size() + " slots");
        for (Slot slot : menu.slots) {
            System.out.println("  slot " + slot.index + " at (" + slot.x + ", " + slot.y + ") "
                    + slot.getClass().getSimpleName() + ": " + slot.getItem());
        }
    }
}

// Stand-in for NeoForge's PacketDistributor: single player, so the one client and the integrated server.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer sender = MinecraftServer.getServer().getPlayer(Minecraft.getInstance().player.getId());
        // The server handler runs inside this call, before it returns; NeoForge writes the payload
        // to the connection instead.
        PayloadRegistrar.deliver(payload, sender, true);
        for (CustomPacketPayload p : payloads) PayloadRegistrar.deliver(p, sender, true);
    }

    /** Reaches the player's client; only the local player has one. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        LocalPlayer client = Minecraft.getInstance().player;
        if (client == null || client.getId() != player.getId()) return;
        PayloadRegistrar.deliver(payload, client, false);
        for (CustomPacketPayload p : payloads) PayloadRegistrar.deliver(p, client, false);
    }

    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : MinecraftServer.getServer().getPlayers()) {
            if (player == entity || player.isTracking(entity)) sendToPlayer(player, payload, payloads);
        }
    }
}

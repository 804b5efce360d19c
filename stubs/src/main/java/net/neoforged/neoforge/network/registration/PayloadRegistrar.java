// Stand-in for NeoForge's PayloadRegistrar: keeps each payload's codec and handler, and delivers payloads.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();

    public record Registration<T extends CustomPacketPayload>(boolean toServer,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PAYLOADS.put(type.id(), new Registration<>(true, codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PAYLOADS.put(type.id(), new Registration<>(false, codec, handler));
        return this;
    }

    /** Encodes the payload with its registered codec, decodes it and hands it to its handler for the receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, Player receiver, boolean toServer) {
        Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.type().id());
        if (registration == null || registration.toServer() != toServer) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id() + (toServer ? " to server" : " to client"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(receiver.registryAccess());
        ((StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec()).encode(buf, payload);
        T decoded = ((StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec()).decode(buf);
        // The handler runs inside the sending call, before it returns; NeoForge hands the packet
        // to the connection and handles it on the receiving side later.
        registration.handler().handle(decoded, () -> receiver);
    }
}

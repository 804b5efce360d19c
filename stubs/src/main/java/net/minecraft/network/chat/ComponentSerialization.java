// Stand-in for Minecraft's ComponentSerialization: components over the network.
package net.minecraft.network.chat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC =
            StreamCodec.of(ComponentSerialization::write, ComponentSerialization::read);

    /**
     * Uses its own layout (a kind byte, the key or text, args, siblings) rather than Minecraft's
     * encoding; styles are not sent, and non-component args become literal text.
     */
    private static void write(RegistryFriendlyByteBuf buf, Component component) {
        MutableComponent c = (MutableComponent) component;
        buf.writeByte(c.key == null ? 0 : 1);
        buf.writeUtf(c.key == null ? c.text : c.key);
        if (c.key != null) {
            buf.writeVarInt(c.args.length);
            for (Object arg : c.args) write(buf, arg instanceof Component a ? a : Component.literal(String.valueOf(arg)));
        }
        buf.writeVarInt(c.siblings.size());
        c.siblings.forEach(s -> write(buf, s));
    }

    private static Component read(RegistryFriendlyByteBuf buf) {
        boolean translatable = buf.readUnsignedByte() == 1;
        String value = buf.readUtf();
        MutableComponent c;
        if (translatable) {
            Object[] args = new Object[buf.readVarInt()];
            for (int i = 0; i < args.length; i++) args[i] = read(buf);
            c = Component.translatable(value, args);
        } else {
            c = Component.literal(value);
        }
        for (int i = buf.readVarInt(); i > 0; i--) c.append(read(buf));
        return c;
    }
}

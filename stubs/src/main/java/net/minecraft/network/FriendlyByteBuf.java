// Stand-in for Minecraft's FriendlyByteBuf: VarInts, strings, ids and NBT over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf() {
        this(Unpooled.buffer());
    }

    public void writeByte(int value) { source.writeByte(value); }
    public short readUnsignedByte() { return source.readUnsignedByte(); }

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalArgumentException("VarInt too big");
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String readUtf() {
        // No length limit is checked here, unlike Minecraft's readUtf, which caps strings at 32767
        // characters.
        byte[] bytes = new byte[readVarInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeResourceLocation(ResourceLocation id) { writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }

    /** Writes the tag's type byte and payload; a null tag is written as type 0. */
    public void writeNbt(Tag tag) {
        writeByte(tag == null ? 0 : tag.getId());
        if (tag != null) writePayload(tag);
    }

    public CompoundTag readNbt() {
        int type = readUnsignedByte();
        return type == 0 ? null : (CompoundTag) readPayload(type);
    }

    /**
     * The layout is not Minecraft's NBT: strings carry a VarInt length and UTF-8 bytes, lists a
     * VarInt count with a type byte per element, and compounds a VarInt count instead of an end
     * tag.
     */
    private void writePayload(Tag tag) {
        if (tag instanceof IntTag t) source.writeInt(t.value());
        else if (tag instanceof StringTag t) writeUtf(t.value());
        else if (tag instanceof ListTag t) {
            writeVarInt(t.size());
            for (Tag e : t) writeNbt(e);
        } else {
            CompoundTag c = (CompoundTag) tag;
            writeVarInt(c.getAllKeys().size());
            for (String key : c.getAllKeys()) {
                writeUtf(key);
                writeNbt(c.get(key));
            }
        }
    }

    private Tag readPayload(int type) {
        switch (type) {
            case Tag.TAG_INT: return new IntTag(source.readInt());
            case Tag.TAG_STRING: return new StringTag(readUtf());
            case Tag.TAG_LIST: {
                ListTag list = new ListTag();
                for (int i = readVarInt(); i > 0; i--) list.add(readPayload(readUnsignedByte()));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (int i = readVarInt(); i > 0; i--) c.put(readUtf(), readPayload(readUnsignedByte()));
                return c;
            }
            default: throw new IllegalArgumentException("Unknown tag type " + type);
        }
    }
}

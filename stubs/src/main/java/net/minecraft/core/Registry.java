// Stand-in for Minecraft's Registry: ids to values and back.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation getKey(T value);
    T get(ResourceLocation id);
    <V extends T> V register(ResourceLocation id, V value);
}

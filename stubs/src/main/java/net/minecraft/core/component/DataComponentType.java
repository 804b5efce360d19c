// Stand-in for Minecraft's DataComponentType: named by its id.
package net.minecraft.core.component;

public record DataComponentType<T>(String id) {
}

// Stand-in for Minecraft's MultiBufferSource: hands out the consumer for a texture.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer getBuffer(ResourceLocation texture);
}

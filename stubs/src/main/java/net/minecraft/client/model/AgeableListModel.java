// Stand-in for Minecraft's AgeableListModel: renders its head parts, then its body parts.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public abstract class AgeableListModel<E> {
    protected abstract Iterable<ModelPart> headParts();
    protected abstract Iterable<ModelPart> bodyParts();

    /**
     * Ignores young; Minecraft scales head and body for baby entities.
     */
    public void renderToBuffer(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
        headParts().forEach(p -> p.render(pose, consumer, light, overlay, color));
        bodyParts().forEach(p -> p.render(pose, consumer, light, overlay, color));
    }
}

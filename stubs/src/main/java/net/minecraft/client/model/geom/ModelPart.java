// Stand-in for Minecraft's ModelPart: named children and a scale, drawn by name.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

public final class ModelPart {
    public float xScale = 1, yScale = 1, zScale = 1;
    private final String name;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, Map<String, ModelPart> children) {
        this.name = name;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * Reports only name and scale; Minecraft draws cubes and children under the pose.
     */
    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
        consumer.part(name, xScale, yScale, zScale);
    }
}

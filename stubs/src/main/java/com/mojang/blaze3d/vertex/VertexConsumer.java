// Stand-in for Mojang's VertexConsumer: told which model part is drawn at which scale.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void part(String name, float xScale, float yScale, float zScale);
}

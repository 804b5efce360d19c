/*
 * Reshapes the seven humanoid parts of armor models from one package while RenderContext.OUTER is
 * set. At the head of renderToBuffer, each part's scales are saved into a per-model array and then
 * multiplied. At the return, the saved values are written back and the array is cleared. A
 * non-null array is the only signal that a restore is pending, so the two hooks must pair up
 * within a single render call.
 */
package dev.belvitra.mixin.compat.archie;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.belvitra.RenderContext;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While the outer layer is rendered, Archie's humanoid armor models (classes under its
 * armor model package) are temporarily rescaled; the original scales are restored after
 * rendering.
 */
@Mixin(AgeableListModel.class)
public abstract class ArchieModelMixin {

    /**
     * Holds 21 floats, three per part in the order of the parts array. It is null whenever no
     * rescale is pending.
     */
    @Unique private float[] layeredarmor$scales;

    @Inject(method = "renderToBuffer", at = @At("HEAD"))
    private void fusionShape(PoseStack stack, VertexConsumer consumer, int light, int overlay,
                             int color, CallbackInfo ci) {
        if (RenderContext.OUTER.get() == null) return;
        // The class-name prefix limits the change to models in that package; other ageable list
        // models render unchanged.
        if (!getClass().getName().startsWith(
                "com.eternal_creations.archies_dino_mod.client.model.armor.")) return;
        if (!((Object) this instanceof HumanoidModel<?> model)) return;
        // restoreShape must list the parts in this same order, because indexes i*3 to i*3+2 map
        // back to the part at i.
        ModelPart[] parts = {model.head, model.hat, model.body,
                model.leftArm, model.rightArm, model.leftLeg, model.rightLeg};
        layeredarmor$scales = new float[parts.length * 3];
        for (int i = 0; i < parts.length; i++) {
            ModelPart p = parts[i];
            layeredarmor$scales[i * 3] = p.xScale;
            layeredarmor$scales[i * 3 + 1] = p.yScale;
            layeredarmor$scales[i * 3 + 2] = p.zScale;
            // Example: a part at scale 1.0 becomes 1.06 wide, 0.7 tall and 1.06 deep. Multiplying
            // instead of assigning keeps any scale the part already had.
            p.xScale *= 1.06F; // width (x)
            p.yScale *= 0.7F;  // height (y)
            p.zScale *= 1.06F; // depth (z)
        }
    }

    @Inject(method = "renderToBuffer", at = @At("RETURN"))
    private void restoreShape(PoseStack stack, VertexConsumer consumer, int light, int overlay,
                              int color, CallbackInfo ci) {
        // A null array means the head hook returned early, for example because OUTER was null, so
        // there is nothing to restore.
        if (layeredarmor$scales == null) return;
        if (!((Object) this instanceof HumanoidModel<?> model)) return;
        ModelPart[] parts = {model.head, model.hat, model.body,
                model.leftArm, model.rightArm, model.leftLeg, model.rightLeg};
        for (int i = 0; i < parts.length; i++) {
            parts[i].xScale = layeredarmor$scales[i * 3];
            parts[i].yScale = layeredarmor$scales[i * 3 + 1];
            parts[i].zScale = layeredarmor$scales[i * 3 + 2];
        }
        // Clearing the array stops a later render outside the outer layer from writing back stale
        // values.
        layeredarmor$scales = null;
    }
}

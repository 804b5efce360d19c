// Stand-in for Archie's dinosaur armor model.
package com.eternal_creations.archies_dino_mod.client.model.armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class DinoArmorModel extends HumanoidModel<LivingEntity> {
    public DinoArmorModel(ModelPart root) {
        super(root);
    }
}

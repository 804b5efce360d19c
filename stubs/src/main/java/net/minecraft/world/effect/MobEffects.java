// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    /**
     * Built with a null key, unlike vanilla, whose effects are registered.
     */
    public static final Holder<MobEffect> POISON = Holder.of(null, new MobEffect());
    public static final Holder<MobEffect> REGENERATION = Holder.of(null, new MobEffect());
}

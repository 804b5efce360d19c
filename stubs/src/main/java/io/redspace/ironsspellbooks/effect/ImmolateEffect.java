// Stand-in for Iron's ImmolateEffect: stacks of immolation kept per target.
package io.redspace.ironsspellbooks.effect;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class ImmolateEffect {
    private static final Map<LivingEntity, Integer> STACKS = new WeakHashMap<>();

    public static int addImmolateStack(LivingEntity target, Entity attacker) {
        return STACKS.merge(target, 1, Integer::sum);
    }

    public static int stacks(LivingEntity target) { return STACKS.getOrDefault(target, 0); }
}

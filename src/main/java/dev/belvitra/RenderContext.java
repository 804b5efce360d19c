/*
 * Holds one Player per thread in a ThreadLocal, null until set.
 */
package dev.belvitra;

import net.minecraft.world.entity.player.Player;

public final class RenderContext {
    public static final ThreadLocal<Player> OUTER = new ThreadLocal<>();

    private RenderContext() {
    }
}

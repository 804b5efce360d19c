// Stand-in for NeoForge's FluidStack: a named fluid and an amount in mB.
package net.neoforged.neoforge.fluids;

import net.minecraft.network.chat.Component;

public record FluidStack(Component getHoverName, int getAmount) {
    public boolean isEmpty() { return getAmount <= 0; }
}

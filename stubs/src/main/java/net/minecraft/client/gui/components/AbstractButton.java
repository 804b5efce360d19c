// Stand-in for Minecraft's AbstractButton: a widget that is pressed by a click.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    /**
     * Only clicks press it; Minecraft also accepts Enter and Space.
     */
    @Override
    public void onClick(double mx, double my) {
        onPress();
    }

    protected void defaultButtonNarrationText(NarrationElementOutput out) {
        out.add(getMessage().getString());
    }
}

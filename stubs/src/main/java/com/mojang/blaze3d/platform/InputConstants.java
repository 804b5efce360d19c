// Stand-in for Mojang's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_O = 79;

    public enum Type { KEYSYM }
}

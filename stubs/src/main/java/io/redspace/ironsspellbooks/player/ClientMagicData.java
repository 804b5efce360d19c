// Stand-in for Iron's ClientMagicData: the client's spell selection, rebuilt on request.
package io.redspace.ironsspellbooks.player;

public final class ClientMagicData {
    private static int rebuilds;

    public static void updateSpellSelectionManager() {
        rebuilds++;
    }

    public static int rebuilds() { return rebuilds; }
}

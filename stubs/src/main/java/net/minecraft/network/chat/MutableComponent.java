// Stand-in for Minecraft's MutableComponent: a translation key or literal text, then siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    final String key, text;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();

    MutableComponent(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String literal) {
        return append(Component.literal(literal));
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key == null) out.append(text);
        else {
            Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
            // String.format is used here, so a malformed or mismatched pattern throws, while
            // Minecraft shows the raw key when formatting fails.
            out.append(String.format(Language.getOrDefault(key), resolved));
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(key, text, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(key, m.key) && Objects.equals(text, m.text)
                && Arrays.equals(args, m.args) && siblings.equals(m.siblings);
    }

    @Override public int hashCode() { return Objects.hash(key, text, siblings); }
    @Override public String toString() { return getString(); }
}

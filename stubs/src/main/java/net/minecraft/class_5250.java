// Stand-in for Minecraft's MutableText (class_5250): a literal or translatable text with its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        formatting.addAll(Arrays.asList(formattings));
        return this;
    }

    public List<class_124> getFormatting() { return formatting; }

    @Override public String getString() {
        return literal != null ? literal : class_2477.translate(key);
    }

    @Override public String toString() { return getString(); }
}

// Stand-in for Minecraft's MutableText (class_5250): a literal or translatable text. The stand-in
// draws text plain, so its formatting is not kept.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_27692(class_124 formatting) { return this; }

    public class_5250 method_27695(class_124... formattings) { return this; }

    @Override public String getString() {
        return literal != null ? literal : class_2477.translate(key);
    }

    @Override public String toString() { return getString(); }
}

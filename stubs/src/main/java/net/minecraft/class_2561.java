// Stand-in for Minecraft's Text (class_2561): chat and GUI text, literal or translated.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /** The text as the player reads it: a translatable text goes through the language file. */
    String getString();
}

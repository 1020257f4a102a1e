// Stand-in for Minecraft's InputUtil (class_3675): key types, keys, and the raw key state of a
// window, read from the stand-in keyboard of that window.
package net.minecraft;

public class class_3675 {
    /** Whether the key is held down in the window with this handle. */
    public static boolean method_15987(long handle, int code) {
        class_309 keyboard = class_309.forWindow(handle);
        return keyboard != null && keyboard.isDown(code);
    }

    public enum class_307 {
        field_1668("key.keyboard"); // KEYSYM

        private final String name;

        class_307(String name) { this.name = name; }

        public class_306 createFromCode(int code) { return new class_306(name + "." + code, this, code); }
    }

    public static final class class_306 {
        private final String translationKey;
        private final class_307 type;
        private final int code;

        public class_306(String translationKey, class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
        }

        public int method_1444() { return code; }

        public class_307 getCategory() { return type; }

        public String getTranslationKey() { return translationKey; }

        @Override public boolean equals(Object o) { return o instanceof class_306 k && k.type == type && k.code == code; }

        @Override public int hashCode() { return type.hashCode() * 31 + code; }

        @Override public String toString() { return translationKey; }
    }
}

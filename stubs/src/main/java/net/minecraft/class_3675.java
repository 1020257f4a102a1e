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
        field_1668; // KEYSYM

        public class_306 createFromCode(int code) { return new class_306(this, code); }
    }

    public record class_306(class_307 type, int code) {
        public int method_1444() { return code; }
    }
}

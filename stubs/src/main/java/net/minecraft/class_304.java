// Stand-in for Minecraft's KeyBinding (class_304): a named binding of a key that counts presses
// made on the stand-in keyboard; the keyboard sees only registered bindings. The controls menu may
// bind it to another key than its default.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_304 {
    private static final List<class_304> REGISTERED = new CopyOnWriteArrayList<>();
    private final String translationKey;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.defaultKey = type.createFromCode(code);
        this.boundKey = defaultKey;
    }

    /** Makes the keyboard count presses for this binding (the game's list of all bindings). */
    public static void register(class_304 binding) { REGISTERED.add(binding); }

    /** One press of the key on the keyboard: counts a press on every binding bound to it. */
    static void onKeyPressed(class_3675.class_306 key) {
        for (class_304 binding : REGISTERED) {
            if (binding.boundKey.equals(key)) binding.timesPressed++;
        }
    }

    /** Consumes one counted press; true while presses remain. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public class_3675.class_306 method_1429() { return defaultKey; }

    /** Binds another key, as the controls menu does. */
    public void method_1422(class_3675.class_306 key) { this.boundKey = key; }

    public class_3675.class_306 getBoundKey() { return boundKey; }

    public String getTranslationKey() { return translationKey; }

    @Override public String toString() { return translationKey + "=" + boundKey; }
}

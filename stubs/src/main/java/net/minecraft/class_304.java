// Stand-in for Minecraft's KeyBinding (class_304): a named binding of a key that counts presses
// made on the stand-in keyboard; the keyboard sees only registered bindings.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_304 {
    private static final List<class_304> REGISTERED = new CopyOnWriteArrayList<>();
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 boundKey;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = type.createFromCode(code);
        this.boundKey = defaultKey;
    }

    /** Makes the keyboard count presses for this binding (the game's list of all bindings). */
    public static void register(class_304 binding) { REGISTERED.add(binding); }

    public static List<class_304> getRegistered() { return List.copyOf(REGISTERED); }

    /** One press of the key on the keyboard: counts a press on every binding bound to it. */
    static void onKeyPressed(class_3675.class_306 key) {
        for (class_304 binding : REGISTERED) {
            if (binding.boundKey.equals(key)) binding.timesPressed++;
        }
    }

    static void setKeyPressed(class_3675.class_306 key, boolean pressed) {
        for (class_304 binding : REGISTERED) {
            if (binding.boundKey.equals(key)) binding.pressed = pressed;
        }
    }

    /** Consumes one counted press; true while presses remain. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean isPressed() { return pressed; }

    public int getTimesPressed() { return timesPressed; }

    public class_3675.class_306 method_1429() { return defaultKey; }

    public class_3675.class_306 getBoundKey() { return boundKey; }

    public void setBoundKey(class_3675.class_306 key) { this.boundKey = key; }

    public String getTranslationKey() { return translationKey; }

    public String getCategory() { return category; }

    @Override public String toString() { return translationKey + "=" + boundKey; }
}

// Stand-in for Minecraft's Keyboard (class_309): the client's keyboard. press/release drive the
// key bindings (class_304) and the raw key state that class_3675.method_15987 reads.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_309 {
    private static final Map<Long, class_309> BY_WINDOW = new ConcurrentHashMap<>();
    private final Set<Integer> down = ConcurrentHashMap.newKeySet();

    public class_309(class_1041 window) {
        BY_WINDOW.put(window.method_4490(), this);
    }

    static class_309 forWindow(long handle) { return BY_WINDOW.get(handle); }

    /** The key goes down: one press on every binding with that key code. */
    public void press(int code) {
        class_3675.class_306 key = class_3675.class_307.field_1668.createFromCode(code);
        down.add(code);
        class_304.onKeyPressed(key);
    }

    /** The key goes up. */
    public void release(int code) {
        down.remove(code);
    }

    /** A full press and release, as a tap. */
    public void tap(int code) {
        press(code);
        release(code);
    }

    public boolean isDown(int code) { return down.contains(code); }
}

// Replacement for Fabric API's KeyBindingHelper: registers a mod's key binding with the game, so the
// keyboard counts its presses, and tells the key it is bound to.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    private static final List<class_304> MODDED = new CopyOnWriteArrayList<>();

    private KeyBindingHelper() {
    }

    public static synchronized class_304 registerKeyBinding(class_304 binding) {
        // The same binding, or one with the same translation key, is taken twice here. Fabric API
        // throws on either.
        MODDED.add(binding);
        class_304.register(binding);
        return binding;
    }

    /** The key the binding is bound to now, which the controls menu may have changed. */
    public static class_3675.class_306 getBoundKeyOf(class_304 binding) { return binding.getBoundKey(); }

    /** The key bindings that mods registered, in order. */
    public static List<class_304> getRegistered() { return List.copyOf(MODDED); }
}

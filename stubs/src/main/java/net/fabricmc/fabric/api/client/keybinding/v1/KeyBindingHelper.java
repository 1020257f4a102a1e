// Replacement for Fabric API's KeyBindingHelper: registers a mod's key binding with the game, so the
// keyboard counts its presses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MODDED = new CopyOnWriteArrayList<>();

    private KeyBindingHelper() {
    }

    public static synchronized class_304 registerKeyBinding(class_304 binding) {
        MODDED.add(binding);
        class_304.register(binding);
        return binding;
    }

    /** The key bindings that mods registered, in order. */
    public static List<class_304> getRegistered() { return List.copyOf(MODDED); }
}

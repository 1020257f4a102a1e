// Stand-in for Minecraft's ModelPart (class_630): a baked model part with its named children.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    private final Map<String, class_630> children;

    class_630(Map<String, class_630> children) {
        this.children = Map.copyOf(children);
    }

    /** The named child; a model asking for a part its layer lacks fails, as in the game. */
    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
}

// Stand-in for Minecraft's ModelData (class_5609): the unbaked parts of a model, as a tree of named
// parts (the stand-in draws textures, not meshes, so parts carry no cuboids).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5609 {
    private final Part root = new Part();

    public Part getRoot() { return root; }

    public static final class Part {
        private final Map<String, Part> children = new LinkedHashMap<>();

        public Part addChild(String name) {
            Part child = new Part();
            children.put(name, child);
            return child;
        }

        class_630 createPart() {
            Map<String, class_630> baked = new LinkedHashMap<>();
            children.forEach((name, child) -> baked.put(name, child.createPart()));
            return new class_630(baked);
        }
    }
}

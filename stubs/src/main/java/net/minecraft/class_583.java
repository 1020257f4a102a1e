// Stand-in for Minecraft's EntityModel (class_583): a model built on a baked root part.
package net.minecraft;

public abstract class class_583<S extends class_10017> {
    protected final class_630 root;

    protected class_583(class_630 root) {
        this.root = root;
    }
}

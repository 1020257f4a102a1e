// Stand-in for Minecraft's Screen (class_437): a GUI screen with a title, its child widgets and the
// size it was opened at; the client opens it with method_1507, which runs its init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_364 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** What the client calls on opening: size and client set, children cleared, then init. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // One flat translucent fill; Minecraft draws a gradient or blur instead.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() { return true; }

    /** A child that takes input but is not drawn by the screen. */
    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    /** A child that takes input and that the screen draws. */
    protected <T extends class_364> T method_37063(T child) {
        if (child instanceof class_339 widget) drawables.add(widget);
        children.add(child);
        return child;
    }

    /** The input children in the order they were added. */
    public List<class_364> children() { return List.copyOf(children); }

    /** The children of the given class, in the order they were added. */
    public <T> List<T> children(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (class_364 child : children) if (type.isInstance(child)) found.add(type.cast(child));
        return found;
    }

    /** The button whose message reads as given, or null. */
    public class_4185 findButton(String message) {
        for (class_4185 button : children(class_4185.class)) if (button.getMessage().getString().equals(message)) return button;
        return null;
    }
}

// Stand-in for Minecraft's ClickableWidget (class_339): a widget with a position, a size and a
// message, drawn through method_25394.
package net.minecraft;

/**
 * The stub has no active flag, so isMouseOver checks only visibility and bounds; Minecraft's also
 * requires the widget to be active.
 */
public abstract class class_339 implements class_364 {
    protected int x, y, width, height;
    protected class_2561 message;
    public boolean visible = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (visible) renderWidget(context, mouseX, mouseY, delta);
    }

    protected abstract void renderWidget(class_332 context, int mouseX, int mouseY, float delta);

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public class_2561 getMessage() { return message; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}

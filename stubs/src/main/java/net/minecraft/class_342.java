// Stand-in for Minecraft's TextFieldWidget (class_342): a one-line text field (at most 32
// characters, as in the game) with a placeholder shown while it is empty.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private static final int MAX_LENGTH = 32;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public String method_1882() { return text; }

    public void setText(String text) {
        this.text = text.length() > MAX_LENGTH ? text.substring(0, MAX_LENGTH) : text;
    }

    /** Typing at the end of the text, as far as the length limit allows. */
    public void write(String typed) { setText(text + typed); }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        int textY = y + (height - 8) / 2;
        if (!text.isEmpty()) {
            context.method_27535(textRenderer, class_2561.method_43470(text), x + 4, textY, 0xFFE0E0E0);
        } else if (placeholder != null) {
            context.method_27535(textRenderer, placeholder, x + 4, textY, 0xFFE0E0E0);
        }
    }
}

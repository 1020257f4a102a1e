// Stand-in for Minecraft's RenderLayer (class_1921): names how a texture is drawn; the GUI layer
// carries the texture it samples.
package net.minecraft;

public class class_1921 {
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_62277(class_2960 texture) { return new class_1921("gui_textured", texture); }

    public String getName() { return name; }

    public class_2960 getTexture() { return texture; }

    @Override public String toString() { return name + "[" + texture + "]"; }
}

// Stand-in for Minecraft's TexturedModelData (class_5607): model data with its texture size, which
// bakes into a ModelPart.
package net.minecraft;

public class class_5607 {
    private final class_5609 data;
    private final int textureWidth;
    private final int textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.data = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        return new class_5607(data, textureWidth, textureHeight);
    }

    public class_630 createModel() { return data.getRoot().createPart(textureWidth, textureHeight); }

    public int getTextureWidth() { return textureWidth; }

    public int getTextureHeight() { return textureHeight; }
}

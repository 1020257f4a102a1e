// Stand-in for Minecraft's RenderLayer (class_1921): how a texture is drawn; the GUI layer carries
// the texture it samples.
package net.minecraft;

public record class_1921(class_2960 texture) {
    public static class_1921 method_62277(class_2960 texture) { return new class_1921(texture); }
}

// Stand-in for Minecraft's BackgroundRenderer (class_758): the fog set-up the client calls each
// frame and the mod's mixin hooks; the stand-in's frames have no fog to set.
package net.minecraft;

public class class_758 {
    public static void method_3211(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
    }

    public enum class_4596 {
        FOG_SKY,
        FOG_TERRAIN
    }
}

// Stand-in for Minecraft's BackgroundRenderer (class_758): sets up the frame's fog from the camera,
// fog type and view distance (start and end as the game computes them); the mod hooks method_3211.
package net.minecraft;

public class class_758 {
    private static class_4596 fogType;
    private static float fogStart;
    private static float fogEnd;
    private static int applyCount;

    public static void method_3211(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        float start, end;
        if (fogType == class_4596.FOG_SKY) {
            start = 0.0f;
            end = viewDistance;
        } else if (thickFog) {
            start = viewDistance * 0.05f;
            end = Math.min(viewDistance, 192.0f) * 0.5f;
        } else {
            float fade = Math.max(4.0f, Math.min(viewDistance / 10.0f, 64.0f));
            start = viewDistance - fade;
            end = viewDistance;
        }
        class_758.fogType = fogType;
        fogStart = start;
        fogEnd = end;
        applyCount++;
    }

    public static class_4596 getFogType() { return fogType; }

    public static float getFogStart() { return fogStart; }

    public static float getFogEnd() { return fogEnd; }

    /** How many times the fog has been set up (once a frame). */
    public static int getApplyCount() { return applyCount; }

    public enum class_4596 {
        FOG_SKY,
        FOG_TERRAIN
    }
}

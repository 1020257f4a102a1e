// Stand-in for Minecraft's EntityRenderer (class_897): makes and fills a render state from an
// entity each frame; the base draws nothing of the entity itself.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected class_897(class_5617.class_5618 context) {
    }

    public abstract S method_55269();

    public void method_62366(T entity, S state, float tickDelta) {
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
        state.width = entity.method_5864().getWidth();
        state.height = entity.method_5864().getHeight();
    }

    /** Draws the state seen through the camera. */
    public void render(S state, class_332 context, class_4184 camera) {
    }
}

// Stand-in for Minecraft's EntityRenderer (class_897): makes and fills a render state from an
// entity each frame; the base draws nothing of the entity itself.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected final class_327 textRenderer;
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) {
        this.textRenderer = context.getTextRenderer();
    }

    public abstract S method_55269();

    public void method_62366(T entity, S state, float tickDelta) {
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
        state.age = entity.field_6012 + tickDelta;
        state.width = entity.method_5864().getWidth();
        state.height = entity.method_5864().getHeight();
        state.invisible = false;
    }

    /** A fresh state filled from the entity, as the game makes one each frame. */
    public final S getAndUpdateRenderState(T entity, float tickDelta) {
        S state = method_55269();
        method_62366(entity, state, tickDelta);
        return state;
    }

    /** Draws the state seen through the camera. */
    public void render(S state, class_332 context, class_4184 camera) {
    }

    public float getShadowRadius() { return shadowRadius; }
}

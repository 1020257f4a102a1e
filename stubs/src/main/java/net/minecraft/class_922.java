// Stand-in for Minecraft's LivingEntityRenderer (class_922): draws a living entity with its model's
// texture (method_3885), here as the texture stretched over the entity's projected box.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> {
    protected M model;

    /**
     * The shadow radius is ignored here, so no shadow is drawn, while the game's renderer keeps it
     * and renders a shadow of that size.
     */
    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public abstract class_2960 method_3885(S state);

    @Override
    public void method_62366(T entity, S state, float tickDelta) {
        super.method_62366(entity, state, tickDelta);
        state.invisible = entity.method_6059(class_1294.field_5905);
    }

    @Override
    public void render(S state, class_332 context, class_4184 camera) {
        if (state.invisible) return;
        double[] feet = camera.project(state.x, state.y, state.z);
        double[] top = camera.project(state.x, state.y + state.height, state.z);
        if (feet == null || top == null) return;
        int height = (int) Math.round(feet[1] - top[1]);
        int width = (int) Math.round(height * state.width / state.height);
        if (height <= 0 || width <= 0) return;
        context.drawTexture(method_3885(state), (int) Math.round(feet[0]) - width / 2, (int) Math.round(top[1]), width, height);
    }
}

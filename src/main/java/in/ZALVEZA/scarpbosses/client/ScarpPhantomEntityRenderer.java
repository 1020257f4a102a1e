/*
 * Draws the phantom boss with a ScarpPhantomEntityModel baked from the client's phantom model
 * layer, and switches between two textures. Each state update copies the entity's nightmare flag
 * into a ScarpPhantomRenderState. The texture lookup reads only that copy, so the texture follows
 * the entity's flag.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBossesClient;
import in.ZALVEZA.scarpbosses.entity.ScarpPhantomEntity;

import net.minecraft.class_10034;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public class ScarpPhantomEntityRenderer extends class_909<ScarpPhantomEntity, ScarpPhantomEntityRenderer.ScarpPhantomRenderState, ScarpPhantomEntityModel<ScarpPhantomEntityRenderer.ScarpPhantomRenderState>> {
    public static final class_2960 TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_phantom.png");
    public static final class_2960 NIGHTMARE_TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_phantom_nightmare.png");

    public ScarpPhantomEntityRenderer(class_5617.class_5618 context) {
        super(context, new ScarpPhantomEntityModel<>(context.method_32167(ScarpBossesClient.MODEL_SCARP_PHANTOM_LAYER)), 0.5F);
    }

    /**
     * Gives the base renderer a fresh state to fill. A new state starts with isNightmare false, so
     * the plain texture is the default.
     */
    public ScarpPhantomRenderState method_55269() {
        return new ScarpPhantomRenderState();
    }

    @Override
    public void method_62366(ScarpPhantomEntity entity, ScarpPhantomRenderState state, float tickDelta) {
        super.method_62366(entity, state, tickDelta);
        state.isNightmare = entity.isNightmare();
    }

    public class_2960 method_3885(ScarpPhantomRenderState state) {
        // True selects scarp_phantom_nightmare.png and false selects scarp_phantom.png.
        return state.isNightmare ? NIGHTMARE_TEXTURE : TEXTURE;
    }

    public static class ScarpPhantomRenderState extends class_10034 {
        public boolean isNightmare;
    }
}

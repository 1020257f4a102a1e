/*
 * Renders the reaver boss with ScarpReaverEntityModel from the reaver model layer, casting a 0.5
 * shadow, and picks one of two textures. Each state update copies the entity's nightmare flag into
 * a ScarpReaverRenderState. The texture method reads only that copy, never the entity.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBossesClient;
import in.ZALVEZA.scarpbosses.entity.ScarpReaverEntity;

import net.minecraft.class_10034;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public class ScarpReaverEntityRenderer extends class_909<ScarpReaverEntity, ScarpReaverEntityRenderer.ScarpReaverRenderState, ScarpReaverEntityModel> {
    public static final class_2960 TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_reaver.png");
    public static final class_2960 NIGHTMARE_TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_reaver_nightmare.png");

    public ScarpReaverEntityRenderer(class_5617.class_5618 context) {
        super(context, new ScarpReaverEntityModel(context.method_32167(ScarpBossesClient.MODEL_SCARP_REAVER_LAYER)), 0.5F);
    }

    public ScarpReaverRenderState method_55269() {
        return new ScarpReaverRenderState();
    }

    @Override
    public void method_62366(ScarpReaverEntity entity, ScarpReaverRenderState state, float tickDelta) {
        super.method_62366(entity, state, tickDelta);
        state.isNightmare = entity.isNightmare();
    }

    public class_2960 method_3885(ScarpReaverRenderState state) {
        // True selects scarp_reaver_nightmare.png and false selects scarp_reaver.png. A freshly
        // created state starts false.
        return state.isNightmare ? NIGHTMARE_TEXTURE : TEXTURE;
    }

    public static class ScarpReaverRenderState extends class_10034 {
        public boolean isNightmare;
    }
}

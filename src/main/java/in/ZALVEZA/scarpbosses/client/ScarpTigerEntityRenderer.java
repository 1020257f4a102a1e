/*
 * Renders the tiger with a class_624 model built from the tiger model layer and a plain
 * class_10085 render state. Unlike the boss renderers it has no nightmare variant, because the
 * texture method ignores the state and always returns scarp_tiger.png.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBossesClient;
import in.ZALVEZA.scarpbosses.entity.ScarpTigerEntity;

import net.minecraft.class_10085;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_624;
import net.minecraft.class_927;

public class ScarpTigerEntityRenderer extends class_927<ScarpTigerEntity, class_10085, class_624> {
    private static final class_2960 TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_tiger.png");

    public ScarpTigerEntityRenderer(class_5617.class_5618 context) {
        super(context, new class_624(context.method_32167(ScarpBossesClient.MODEL_SCARP_TIGER_LAYER)), 0.5F);
    }

    @Override
    public class_10085 method_55269() {
        return new class_10085();
    }

    @Override
    public class_2960 method_3885(class_10085 state) {
        return TEXTURE;
    }
}

/*
 * Builds a model on the standard biped part layout with no dilation and a 64 by 64 texture sheet,
 * typed to the reaver's render state.
 */
package in.ZALVEZA.scarpbosses.client;

import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class ScarpReaverEntityModel extends class_572<ScarpReaverEntityRenderer.ScarpReaverRenderState> {
    public ScarpReaverEntityModel(class_630 root) {
        super(root);
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = class_572.method_32011(class_5605.field_27715, 0.0f);
        return class_5607.method_32110(modelData, 64, 64);
    }
}

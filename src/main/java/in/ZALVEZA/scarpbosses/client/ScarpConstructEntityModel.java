/*
 * Model class for the construct and hobby renderers, typed to ScarpConstructRenderState;
 * getTexturedModelData builds its layer data on a 64 by 64 texture.
 */
package in.ZALVEZA.scarpbosses.client;

import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class ScarpConstructEntityModel extends class_572<ScarpConstructEntityRenderer.ScarpConstructRenderState> {
	public ScarpConstructEntityModel(class_630 root) {
		super(root);
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = class_572.method_32011(class_5605.field_27715, 0.0f);
		return class_5607.method_32110(modelData, 64, 64);
	}
}

/*
 * Renders ScarpConstructEntity with a ScarpConstructEntityModel baked from the construct model
 * layer, choosing one of two textures by nightmare state. method_62366 first lets the super call
 * fill the inherited state fields, then copies the entity's isNightmare flag into a
 * ScarpConstructRenderState, and method_3885 reads only that flag to return the nightmare or plain
 * texture. The nested state class is also used by ScarpHobbyEntityRenderer.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBossesClient;
import in.ZALVEZA.scarpbosses.entity.ScarpConstructEntity;

import net.minecraft.class_10034;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public class ScarpConstructEntityRenderer extends class_909<ScarpConstructEntity, ScarpConstructEntityRenderer.ScarpConstructRenderState, ScarpConstructEntityModel> {
	public static final class_2960 TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_construct.png");
	public static final class_2960 NIGHTMARE_TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_construct_nightmare.png");

	public ScarpConstructEntityRenderer(class_5617.class_5618 context) {
		super(context, new ScarpConstructEntityModel(context.method_32167(ScarpBossesClient.MODEL_SCARP_CONSTRUCT_LAYER)), 0.5f);
	}

	@Override
	public ScarpConstructRenderState method_55269() {
		return new ScarpConstructRenderState();
	}

	@Override
	public void method_62366(ScarpConstructEntity entity, ScarpConstructRenderState state, float tickDelta) {
		super.method_62366(entity, state, tickDelta);
		state.isNightmare = entity.isNightmare();
	}

	@Override
	public class_2960 method_3885(ScarpConstructRenderState state) {
		return state.isNightmare ? NIGHTMARE_TEXTURE : TEXTURE;
	}

	/**
	 * Carries the nightmare flag from method_62366 to method_3885; it is false until set.
	 */
	public static class ScarpConstructRenderState extends class_10034 {
		public boolean isNightmare;
	}
}

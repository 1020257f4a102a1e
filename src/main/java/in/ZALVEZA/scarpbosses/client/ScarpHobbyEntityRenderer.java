/*
 * Renders ScarpHobbyEntity using the construct model class, the construct model layer and
 * ScarpConstructRenderState rather than types of its own, with only its two texture identifiers
 * being specific to it. method_62366 lets the super call fill the inherited state fields, then
 * stores the entity's isNightmare flag, and method_3885 picks the nightmare or plain texture from
 * that flag alone.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBossesClient;
import in.ZALVEZA.scarpbosses.entity.ScarpHobbyEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public class ScarpHobbyEntityRenderer extends class_909<ScarpHobbyEntity, ScarpConstructEntityRenderer.ScarpConstructRenderState, ScarpConstructEntityModel> {
	public static final class_2960 TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_hobby.png");
	public static final class_2960 NIGHTMARE_TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_hobby_nightmare.png");

	public ScarpHobbyEntityRenderer(class_5617.class_5618 context) {
		super(context, new ScarpConstructEntityModel(context.method_32167(ScarpBossesClient.MODEL_SCARP_CONSTRUCT_LAYER)), 0.5f);
	}

	@Override
	public ScarpConstructEntityRenderer.ScarpConstructRenderState method_55269() {
		return new ScarpConstructEntityRenderer.ScarpConstructRenderState();
	}

	@Override
	public void method_62366(ScarpHobbyEntity entity, ScarpConstructEntityRenderer.ScarpConstructRenderState state, float tickDelta) {
		// Inherited fields are filled first, and the nightmare flag is written after them.
		super.method_62366(entity, state, tickDelta);
		state.isNightmare = entity.isNightmare();
	}

	@Override
	public class_2960 method_3885(ScarpConstructEntityRenderer.ScarpConstructRenderState state) {
		return state.isNightmare ? NIGHTMARE_TEXTURE : TEXTURE;
	}
}

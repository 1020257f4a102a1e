/*
 * Renders ScarpGenupgradeEntity using the reaver model class, the reaver model layer and
 * ScarpReaverRenderState rather than types of its own, with only its two texture identifiers being
 * specific to it. method_62366 lets the super call fill the inherited state fields, then stores
 * the entity's isNightmare flag, and method_3885 picks the nightmare or plain texture from that
 * flag alone.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBossesClient;
import in.ZALVEZA.scarpbosses.entity.ScarpGenupgradeEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public class ScarpGenupgradeEntityRenderer extends class_909<ScarpGenupgradeEntity, ScarpReaverEntityRenderer.ScarpReaverRenderState, ScarpReaverEntityModel> {
	public static final class_2960 TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_genupgrade.png");
	public static final class_2960 NIGHTMARE_TEXTURE = class_2960.method_60655("scarpbosses", "textures/entity/scarp_genupgrade_nightmare.png");

	public ScarpGenupgradeEntityRenderer(class_5617.class_5618 context) {
		super(context, new ScarpReaverEntityModel(context.method_32167(ScarpBossesClient.MODEL_SCARP_REAVER_LAYER)), 0.5f);
	}

	@Override
	public ScarpReaverEntityRenderer.ScarpReaverRenderState method_55269() {
		return new ScarpReaverEntityRenderer.ScarpReaverRenderState();
	}

	@Override
	public void method_62366(ScarpGenupgradeEntity entity, ScarpReaverEntityRenderer.ScarpReaverRenderState state, float tickDelta) {
		// Inherited fields are filled first, and the nightmare flag is written after them.
		super.method_62366(entity, state, tickDelta);
		state.isNightmare = entity.isNightmare();
	}

	@Override
	public class_2960 method_3885(ScarpReaverEntityRenderer.ScarpReaverRenderState state) {
		return state.isNightmare ? NIGHTMARE_TEXTURE : TEXTURE;
	}
}

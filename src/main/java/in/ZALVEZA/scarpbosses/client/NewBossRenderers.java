/*
 * Gives ten boss entity types one shared renderer that differs only by texture name. Each subclass
 * passes its name to BaseBossRenderer, which builds two identifiers in the scarpbosses namespace,
 * a plain one and one with a _nightmare suffix. Each frame, method_62366 copies the entity's
 * isNightmare flag into a BaseBossRenderState, and method_3885 later reads only that state to pick
 * one of the two textures, so the entity is not consulted when the texture is chosen. All of them
 * use a ScarpPhantomEntityModel baked from the phantom model layer.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBossesClient;
import in.ZALVEZA.scarpbosses.entity.AncientGolemEntity;
import in.ZALVEZA.scarpbosses.entity.BlazeLordEntity;
import in.ZALVEZA.scarpbosses.entity.DeepSeaTerrorEntity;
import in.ZALVEZA.scarpbosses.entity.DesertWraithEntity;
import in.ZALVEZA.scarpbosses.entity.FrostKingEntity;
import in.ZALVEZA.scarpbosses.entity.JungleStingerEntity;
import in.ZALVEZA.scarpbosses.entity.MagmaColossusEntity;
import in.ZALVEZA.scarpbosses.entity.ShadowAssassinEntity;
import in.ZALVEZA.scarpbosses.entity.StormTitanEntity;
import in.ZALVEZA.scarpbosses.entity.VoidStalkerEntity;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;

import net.minecraft.class_10034;
import net.minecraft.class_1588;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public class NewBossRenderers {
    /**
     * Render state carrying the one extra value the texture choice needs; the flag is false until
     * method_62366 sets it.
     */
    public static class BaseBossRenderState extends class_10034 {
        public boolean isNightmare;
    }

    /**
     * T must be both a class_1588 subtype and a NightmareBoss, so method_62366 can call
     * isNightmare on any boss handled here.
     */
    public static abstract class BaseBossRenderer<T extends class_1588 & NightmareBoss> extends class_909<T, BaseBossRenderState, ScarpPhantomEntityModel<BaseBossRenderState>> {
        private final class_2960 texture;
        private final class_2960 nightmareTexture;

        /**
         * Builds both texture identifiers once per renderer; for name "frost_king" they are
         * textures/entity/frost_king.png and textures/entity/frost_king_nightmare.png, so the name
         * must match both texture resource names exactly.
         */
        public BaseBossRenderer(class_5617.class_5618 context, String name) {
            super(context, new ScarpPhantomEntityModel<>(context.method_32167(ScarpBossesClient.MODEL_SCARP_PHANTOM_LAYER)), 0.5f);
            this.texture = class_2960.method_60655("scarpbosses", "textures/entity/" + name + ".png");
            this.nightmareTexture = class_2960.method_60655("scarpbosses", "textures/entity/" + name + "_nightmare.png");
        }

        @Override
        public BaseBossRenderState method_55269() {
            // A new state object per call; its nightmare flag is filled in later by method_62366.
            return new BaseBossRenderState();
        }

        @Override
        public void method_62366(T entity, BaseBossRenderState state, float tickDelta) {
            // The super call fills the inherited state fields first, and the nightmare flag is set
            // on top of them.
            super.method_62366(entity, state, tickDelta);
            state.isNightmare = entity.isNightmare();
        }

        @Override
        public class_2960 method_3885(BaseBossRenderState state) {
            return state.isNightmare ? this.nightmareTexture : this.texture;
        }
    }

    /**
     * Each subclass only fixes the entity type and the texture name prefix passed to
     * BaseBossRenderer.
     */
    public static class BlazeLordRenderer extends BaseBossRenderer<BlazeLordEntity> {
        public BlazeLordRenderer(class_5617.class_5618 ctx) { super(ctx, "blaze_lord"); }
    }
    public static class FrostKingRenderer extends BaseBossRenderer<FrostKingEntity> {
        public FrostKingRenderer(class_5617.class_5618 ctx) { super(ctx, "frost_king"); }
    }
    public static class VoidStalkerRenderer extends BaseBossRenderer<VoidStalkerEntity> {
        public VoidStalkerRenderer(class_5617.class_5618 ctx) { super(ctx, "void_stalker"); }
    }
    public static class StormTitanRenderer extends BaseBossRenderer<StormTitanEntity> {
        public StormTitanRenderer(class_5617.class_5618 ctx) { super(ctx, "storm_titan"); }
    }
    public static class JungleStingerRenderer extends BaseBossRenderer<JungleStingerEntity> {
        public JungleStingerRenderer(class_5617.class_5618 ctx) { super(ctx, "jungle_stinger"); }
    }
    public static class DesertWraithRenderer extends BaseBossRenderer<DesertWraithEntity> {
        public DesertWraithRenderer(class_5617.class_5618 ctx) { super(ctx, "desert_wraith"); }
    }
    public static class DeepSeaTerrorRenderer extends BaseBossRenderer<DeepSeaTerrorEntity> {
        public DeepSeaTerrorRenderer(class_5617.class_5618 ctx) { super(ctx, "deep_sea_terror"); }
    }
    public static class MagmaColossusRenderer extends BaseBossRenderer<MagmaColossusEntity> {
        public MagmaColossusRenderer(class_5617.class_5618 ctx) { super(ctx, "magma_colossus"); }
    }
    public static class ShadowAssassinRenderer extends BaseBossRenderer<ShadowAssassinEntity> {
        public ShadowAssassinRenderer(class_5617.class_5618 ctx) { super(ctx, "shadow_assassin"); }
    }
    public static class AncientGolemRenderer extends BaseBossRenderer<AncientGolemEntity> {
        public AncientGolemRenderer(class_5617.class_5618 ctx) { super(ctx, "ancient_golem"); }
    }
}

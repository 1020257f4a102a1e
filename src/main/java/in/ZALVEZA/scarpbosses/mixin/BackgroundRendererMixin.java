/*
 * Hooks the start of class_758's static method_3211 and checks, through PowerAccessor, whether the
 * client's current player has nightmare mode set. The branch taken adds nothing to the call.
 */
package in.ZALVEZA.scarpbosses.mixin;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public class BackgroundRendererMixin {
    @Inject(method = "method_3211", at = @At("HEAD"))
    private static void onApplyFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // field_1724 can be null, so it is tested before the PowerAccessor cast.
        if (client.field_1724 != null && ((PowerAccessor)client.field_1724).isNightmareMode()) {
        }
    }
}

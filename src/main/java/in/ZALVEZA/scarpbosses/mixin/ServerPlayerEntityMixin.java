package in.ZALVEZA.scarpbosses.mixin;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * Runs at death start, before vanilla death handling, and forces a full save.
     */
    @Inject(method = "method_6078", at = @At("HEAD"))
    private void onPlayerDeath(class_1282 source, CallbackInfo ci) {
        class_3222 player = (class_3222)(Object)this;
        // Save world when player dies
        player.method_5682().method_39218(true, true, true);
        ScarpBosses.LOGGER.info("World saved after player death: " + player.method_5477().getString());
    }

    /**
     * Runs at TAIL so vanilla copying finishes before powers and items are carried to the
     * respawned player.
     */
    @Inject(method = "method_14203", at = @At("TAIL"))
    private void copyFrom(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        PowerAccessor self = (PowerAccessor) this;
        PowerAccessor old = (PowerAccessor) oldPlayer;

        self.setPhantomPower(old.hasPhantomPower());
        self.setConstructPower(old.hasConstructPower());
        self.setReaverPower(old.hasReaverPower());
        self.setPower("scarp_genupgrade_power", old.hasGenupgradePower());
        self.setPower("scarp_hobby_power", old.hasHobbyPower());

        // Only mastery 0 to 4 is copied; extra powers and mastery 5 to 14 are not carried over
        // here.
        for(int i = 0; i < 5; i++) {
            self.setMastery(i, old.getMastery(i));
        }
        self.setSelectedPower(old.getSelectedPower());
        self.setNightmareMode(old.isNightmareMode());
        self.setNightmareProgress(old.getNightmareProgress());
        for (Map.Entry<String, class_2338> entry : old.getArenaCenters().entrySet()) {
            self.setArenaCenter(entry.getKey(), entry.getValue());
        }

        // Re-add soulbound items to the new player
        class_3222 selfEntity = (class_3222) (Object) this;
        // Soulbound stacks still in the old inventory that the game did not copy itself (it does on
        // a return from the End or with a kept inventory), and the eyes kept back from the death
        // drops, are copied into the new one; if it is full they may not fit.
        for (int i = 0; i < oldPlayer.method_31548().method_5439(); i++) {
            class_1799 stack = oldPlayer.method_31548().method_5438(i);
            if (isSoulbound(stack) && !selfEntity.method_31548().method_7379(stack)) {
                selfEntity.method_31548().method_7394(stack.method_7972());
            }
        }
        for (class_1799 stack : old.getSoulboundItems()) {
            selfEntity.method_31548().method_7394(stack.method_7972());
        }

        // Sync the powers after the copy
        ScarpBosses.syncPowerData(selfEntity);
    }

    private boolean isSoulbound(class_1799 stack) {
        if (stack.method_7960()) return false;
        // List of all soulbound items
        return stack.method_7909() == ScarpBosses.EYE_OF_ANCESTORS ||
                stack.method_7909() == ScarpBosses.NIGHTMARE_EYE ||
                stack.method_7909() == ScarpBosses.ARTIFACT_PHANTOM_CLOAK ||
                stack.method_7909() == ScarpBosses.ARTIFACT_CONSTRUCT_HELM ||
                stack.method_7909() == ScarpBosses.ARTIFACT_REAVER_PLATE ||
                stack.method_7909() == ScarpBosses.ARTIFACT_GENUPGRADE_RING ||
                stack.method_7909() == ScarpBosses.ARTIFACT_HOBBY_WINGS;
    }
}

/*
 * Adds boss-power state to class_1657 and implements PowerAccessor over it: fifteen power flags
 * (five named booleans plus a ten-slot array), fifteen mastery levels, a selected power, a
 * nightmare flag and counter, and named arena centres. Hooks at the head of method_5652 and
 * method_5749 write this state to NBT and read it back under matching keys. Each tick where
 * field_9236 is false, the tick hook recomputes nightmare mode from nearby bosses, applies the
 * selected power's effects and, every 20 ticks, raises mastery and syncs it. A death-time hook
 * keeps back eye stacks in soulboundItems, which ServerPlayerEntityMixin hands to the respawned
 * player.
 */
package in.ZALVEZA.scarpbosses.mixin;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 implements PowerAccessor {
    @Unique private boolean hasReaverPower = false;
    @Unique private boolean hasConstructPower = false;
    @Unique private boolean hasPhantomPower = false;
    @Unique private boolean hasGenupgradePower = false;
    @Unique private boolean hasHobbyPower = false;
    /**
     * Slots 0–9 hold power indices 5–14, so hasPower and setPower subtract 5: power index 7 lives
     * in extraPowers[2].
     */
    @Unique private boolean[] extraPowers = new boolean[10];
    /**
     * One level per power index 0–14; setMastery and addMastery clamp to 0–100, while NBT loading
     * stores saved values as read.
     */
    @Unique private float[] masteryLevels = new float[15];
    /**
     * -1 means no power is selected, and tick then skips both effects and mastery gain.
     */
    @Unique private int selectedPower = -1;
    /**
     * tick overwrites this flag on every server-side pass, so a value from setNightmareMode lasts
     * only until the next tick where field_9236 is false.
     */
    @Unique private boolean nightmareMode = false;
    @Unique private int nightmareProgress = 0;
    /**
     * Keyed by phase name; each position is saved as a packed long and unpacked on load.
     */
    @Unique private Map<String, class_2338> arenaCenters = new HashMap<>();
    /**
     * Filled by dropInventory and emptied at the start of each of its runs.
     */
    @Unique private List<class_1799> soulboundItems = new ArrayList<>();

    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public float getMastery(int bossIndex) {
        // Out-of-range indices read as 0 instead of throwing.
        if (bossIndex < 0 || bossIndex >= 15) return 0;
        return masteryLevels[bossIndex];
    }

    @Override
    public void setMastery(int bossIndex, float value) {
        if (bossIndex >= 0 && bossIndex < 15) {
            // Clamps to 0–100: setMastery(2, 150) stores 100 and setMastery(2, -5) stores 0.
            masteryLevels[bossIndex] = Math.max(0, Math.min(100, value));
        }
    }

    @Override
    public void addMastery(int bossIndex, float amount) {
        if (bossIndex >= 0 && bossIndex < 15) {
            // Adds to the stored level and clamps: 99.95 + 0.1 gives 100, not 100.05.
            masteryLevels[bossIndex] = Math.max(0, Math.min(100, masteryLevels[bossIndex] + amount));
        }
    }

    @Override
    public int getSelectedPower() {
        return selectedPower;
    }

    @Override
    public void setSelectedPower(int index) {
        this.selectedPower = index;
    }

    @Override
    public boolean isNightmareMode() {
        return nightmareMode;
    }

    @Override
    public void setNightmareMode(boolean value) {
        this.nightmareMode = value;
    }

    @Override
    public int getNightmareProgress() {
        return nightmareProgress;
    }

    @Override
    public void setNightmareProgress(int value) {
        this.nightmareProgress = value;
    }

    @Override
    public Map<String, class_2338> getArenaCenters() {
        return arenaCenters;
    }

    @Override
    public void setArenaCenter(String phase, class_2338 pos) {
        // A second centre for the same phase replaces the first.
        arenaCenters.put(phase, pos);
    }

    @Override
    public boolean hasReaverPower() {
        return hasReaverPower;
    }

    @Override
    public void setReaverPower(boolean hasPower) {
        this.hasReaverPower = hasPower;
    }

    @Override
    public boolean hasConstructPower() {
        return hasConstructPower;
    }

    @Override
    public void setConstructPower(boolean hasPower) {
        this.hasConstructPower = hasPower;
    }

    @Override
    public boolean hasPhantomPower() {
        return hasPhantomPower;
    }

    @Override
    public void setPhantomPower(boolean hasPower) {
        this.hasPhantomPower = hasPower;
    }

    @Override
    public boolean hasGenupgradePower() {
        return hasGenupgradePower;
    }

    @Override
    public boolean hasHobbyPower() {
        return hasHobbyPower;
    }

    @Override
    public boolean hasPower(int index) {
        // Index order is phantom, construct, reaver, genupgrade, hobby, the same numbering the
        // cases of applySelectedPowerEffects use, not the field declaration order.
        if (index == 0) return hasPhantomPower;
        if (index == 1) return hasConstructPower;
        if (index == 2) return hasReaverPower;
        if (index == 3) return hasGenupgradePower;
        if (index == 4) return hasHobbyPower;
        // Negative indices and indices of 15 or more report false.
        if (index >= 5 && index < 15) return extraPowers[index - 5];
        return false;
    }

    @Override
    public void setPower(int index, boolean value) {
        // Indices outside 0–14 are ignored without error.
        if (index == 0) hasPhantomPower = value;
        else if (index == 1) hasConstructPower = value;
        else if (index == 2) hasReaverPower = value;
        else if (index == 3) hasGenupgradePower = value;
        else if (index == 4) hasHobbyPower = value;
        else if (index >= 5 && index < 15) extraPowers[index - 5] = value;
    }

    @Override
    public void setPower(String id, boolean value) {
        // Map string ID to boolean fields
        switch (id) {
            // Unknown ids match no case and change nothing; "extra_power_N" sets slot N, which is
            // power index N + 5.
            case "scarp_reaver_power": hasReaverPower = value; break;
            case "scarp_construct_power": hasConstructPower = value; break;
            case "scarp_phantom_power": hasPhantomPower = value; break;
            case "scarp_genupgrade_power": hasGenupgradePower = value; break;
            case "scarp_hobby_power": hasHobbyPower = value; break;
            case "extra_power_0": extraPowers[0] = value; break;
            case "extra_power_1": extraPowers[1] = value; break;
            case "extra_power_2": extraPowers[2] = value; break;
            case "extra_power_3": extraPowers[3] = value; break;
            case "extra_power_4": extraPowers[4] = value; break;
            case "extra_power_5": extraPowers[5] = value; break;
            case "extra_power_6": extraPowers[6] = value; break;
            case "extra_power_7": extraPowers[7] = value; break;
            case "extra_power_8": extraPowers[8] = value; break;
            case "extra_power_9": extraPowers[9] = value; break;
        }
    }

    /**
     * Each array element gets its own numbered key ("ScarpExtraPower0" to "ScarpExtraPower9",
     * "ScarpMastery0" to "ScarpMastery14"), so changing an array length changes which keys exist.
     */
    @Inject(method = "method_5652", at = @At("HEAD"))
    public void writeCustomDataToNbt(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10556("ScarpReaverPower", hasReaverPower);
        nbt.method_10556("ScarpConstructPower", hasConstructPower);
        nbt.method_10556("ScarpPhantomPower", hasPhantomPower);
        nbt.method_10556("ScarpGenupgradePower", hasGenupgradePower);
        nbt.method_10556("ScarpHobbyPower", hasHobbyPower);
        for (int i = 0; i < extraPowers.length; i++) {
            nbt.method_10556("ScarpExtraPower" + i, extraPowers[i]);
        }
        for (int i = 0; i < masteryLevels.length; i++) {
            nbt.method_10548("ScarpMastery" + i, masteryLevels[i]);
        }
        nbt.method_10569("ScarpSelectedPower", selectedPower);
        nbt.method_10556("ScarpNightmareMode", nightmareMode);
        nbt.method_10569("ScarpNightmareProgress", nightmareProgress);
        // The arena centres go into a nested compound, one packed long per phase key.
        class_2487 centersNbt = new class_2487();
        for (Map.Entry<String, class_2338> entry : arenaCenters.entrySet()) {
            class_2338 p = entry.getValue();
            centersNbt.method_10544(entry.getKey(), p.method_10063());
        }
        nbt.method_10566("ScarpArenaCenters", centersNbt);
    }

    /**
     * Each field is set only when its key is present, so data lacking a key leaves that field at
     * its current value.
     */
    @Inject(method = "method_5749", at = @At("HEAD"))
    public void readCustomDataFromNbt(class_2487 nbt, CallbackInfo ci) {
        if (nbt.method_10545("ScarpReaverPower")) hasReaverPower = nbt.method_10577("ScarpReaverPower");
        if (nbt.method_10545("ScarpConstructPower")) hasConstructPower = nbt.method_10577("ScarpConstructPower");
        if (nbt.method_10545("ScarpPhantomPower")) hasPhantomPower = nbt.method_10577("ScarpPhantomPower");
        if (nbt.method_10545("ScarpGenupgradePower")) hasGenupgradePower = nbt.method_10577("ScarpGenupgradePower");
        if (nbt.method_10545("ScarpHobbyPower")) hasHobbyPower = nbt.method_10577("ScarpHobbyPower");
        for (int i = 0; i < extraPowers.length; i++) {
            if (nbt.method_10545("ScarpExtraPower" + i)) extraPowers[i] = nbt.method_10577("ScarpExtraPower" + i);
        }
        for (int i = 0; i < masteryLevels.length; i++) {
            if (nbt.method_10545("ScarpMastery" + i)) masteryLevels[i] = nbt.method_10583("ScarpMastery" + i);
        }
        if (nbt.method_10545("ScarpSelectedPower")) selectedPower = nbt.method_10550("ScarpSelectedPower");
        if (nbt.method_10545("ScarpNightmareMode")) nightmareMode = nbt.method_10577("ScarpNightmareMode");
        if (nbt.method_10545("ScarpNightmareProgress")) nightmareProgress = nbt.method_10550("ScarpNightmareProgress");
        if (nbt.method_10545("ScarpArenaCenters")) {
            class_2487 centersNbt = nbt.method_10562("ScarpArenaCenters");
            // Clearing first drops centres absent from the saved compound; when the compound key
            // itself is missing, the map is left as it is.
            arenaCenters.clear();
            for (String key : centersNbt.method_10541()) {
                arenaCenters.put(key, class_2338.method_10092(centersNbt.method_10537(key)));
            }
        }
    }

    /**
     * Runs at the head of method_16078 where field_9236 is false and pulls every EYE_OF_ANCESTORS
     * and NIGHTMARE_EYE stack out of the inventory before anything is dropped. Other soulbound
     * artifacts are not handled here; the respawn copy looks for them in the old inventory.
     */
    @Inject(method = "method_16078", at = @At("HEAD"))
    protected void dropInventory(CallbackInfo ci) {
        if (!this.method_37908().field_9236) {
            class_1657 player = (class_1657)(Object)this;
            // Without this, stacks kept at an earlier death would be handed over again.
            soulboundItems.clear();
            // Collect soulbound items from player inventory (items with ScarpBosses item type)
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (!stack.method_7960() && 
                    (stack.method_7909() == ScarpBosses.EYE_OF_ANCESTORS || 
                     stack.method_7909() == ScarpBosses.NIGHTMARE_EYE)) {
                    // The copy must be taken before the count is set to 0, because zeroing leaves
                    // the original stack empty and not dropped.
                    soulboundItems.add(stack.method_7972());
                    stack.method_7939(0);
                }
            }
        }
    }

    @Override
    public List<class_1799> getSoulboundItems() {
        return soulboundItems;
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    public void tick(CallbackInfo ci) {
        // Everything below runs only where field_9236 is false, and the client learns of changes
        // only through the sync calls.
        if (!this.method_37908().field_9236) {
            // Check for a nightmare boss nearby
            boolean nearbyNightmare = false;
            // Searches the player's bounding box grown by 64 on each side for class_1588 entities
            // that are NightmareBoss instances reporting isNightmare().
            List<class_1588> entities = method_37908().method_8390(class_1588.class, this.method_5829().method_1014(64), e -> e instanceof NightmareBoss boss && boss.isNightmare());
            if (!entities.isEmpty()) {
                nearbyNightmare = true;
            }
            // Syncing only on a change avoids a packet every tick while the state holds steady.
            if (nightmareMode != nearbyNightmare) {
                nightmareMode = nearbyNightmare;
                if ((Object)this instanceof class_3222 serverPlayer) {
                    ScarpBosses.syncNightmareMode(serverPlayer, nightmareMode);
                }
            }

            // Apply passive effects for selected power, gain mastery over time
            if (selectedPower != -1) {
                // Called every tick, so each effect case either checks the current effect or
                // refreshes it tick by tick.
                applySelectedPowerEffects(selectedPower);
                // field_6012 counts up each tick, so with +0.1 per 20 ticks a power goes from 0 to
                // 100 in 1000 intervals, which is 20000 ticks.
                if (this.field_6012 % 20 == 0) { // every second
                    addMastery(selectedPower, 0.1f);
                    // Check if all five main powers have mastery 100%
                    if (getMastery(0) >= 100 && getMastery(1) >= 100 && getMastery(2) >= 100 && getMastery(3) >= 100 && getMastery(4) >= 100) {
                        // Morph Eye of the Ancestors into Nightmare Eye
                        // Find the item in the player's inventory
                        class_1657 player = (class_1657)(Object)this;
                        boolean foundEye = false;
                        for (int i = 0; i < player.method_31548().method_5439(); i++) {
                            class_1799 stack = player.method_31548().method_5438(i);
                            if (stack.method_7909() == ScarpBosses.EYE_OF_ANCESTORS) {
                                // The new stack is built from the item and count alone, so it
                                // keeps the count but nothing else from the old stack.
                                player.method_31548().method_5447(i, new class_1799(ScarpBosses.NIGHTMARE_EYE, stack.method_7947()));
                                foundEye = true;
                            }
                        }
                        if (foundEye) {
                            player.method_7353(class_2561.method_43470("The Eye of the Ancestors has transformed into the Nightmare Eye!").method_27695(class_124.field_1079, class_124.field_1067), false);
                        }
                    }
                    // Ensure power state is synced when mastery changes
                    if ((Object)this instanceof class_3222 serverPlayer) {
                        // Both syncs run every 20 ticks even when mastery is already at 100 and
                        // has not changed.
                        ScarpBosses.syncPowerData(serverPlayer);
                        ScarpBosses.syncMastery(serverPlayer, selectedPower, getMastery(selectedPower));
                    }
                }
            }
        }
    }

    /**
     * Each case needs its power owned and its mastery at 100 or more. Cases 0–4 add their effect
     * only when it is missing or has a lower amplifier, so a running effect is not reset. Cases
     * 5–14 re-add theirs every tick, restarting the 200-tick duration. An index outside 0–14
     * matches no case.
     */
    @Unique
    private void applySelectedPowerEffects(int index) {
        switch (index) {
            case 0: // Phantom power
                if (hasPhantomPower && masteryLevels[0] >= 100) {
                    // increase speed while active
                    class_1293 speed = method_6112(class_1294.field_5904);
                    // The effect lasts 200 ticks and is not renewed while present, so it lapses
                    // once and is re-added on the next tick.
                    if (speed == null || speed.method_5578() < 2) {
                        method_6092(new class_1293(class_1294.field_5904, 200, 2, false, false, true));
                    }
                }
                break;
            case 1: // Construct power
                if (hasConstructPower && masteryLevels[1] >= 100) {
                    class_1293 hb = method_6112(class_1294.field_5914);
                    if (hb == null || hb.method_5578() < 1) {
                        method_6092(new class_1293(class_1294.field_5914, 200, 1, false, false, true));
                    }
                    class_1293 regen = method_6112(class_1294.field_5924);
                    if (regen == null || regen.method_5578() < 1) {
                        method_6092(new class_1293(class_1294.field_5924, 200, 1, false, false, true));
                    }
                }
                break;
            case 2: // Reaver power
                if (hasReaverPower && masteryLevels[2] >= 100) {
                    class_1293 str = method_6112(class_1294.field_5910);
                    if (str == null || str.method_5578() < 2) {
                        method_6092(new class_1293(class_1294.field_5910, 200, 2, false, false, true));
                    }
                }
                break;
            case 3: // Genupgrade power
                if (hasGenupgradePower && masteryLevels[3] >= 100) {
                    class_1293 dg = method_6112(class_1294.field_5900);
                    if (dg == null || dg.method_5578() < 1) {
                        method_6092(new class_1293(class_1294.field_5900, 200, 1, false, false, true));
                    }
                    class_1293 wb = method_6112(class_1294.field_5923);
                    // Any amplifier counts here, since only the effect's absence is tested.
                    if (wb == null) {
                        method_6092(new class_1293(class_1294.field_5923, 200, 0, false, false, true));
                    }
                }
                break;
            case 4: // Hobby power
                if (hasHobbyPower && masteryLevels[4] >= 100) {
                    class_1293 haste = method_6112(class_1294.field_5917);
                    if (haste == null || haste.method_5578() < 1) {
                        method_6092(new class_1293(class_1294.field_5917, 200, 1, false, false, true));
                    }
                }
                break;
            case 5:
                if (extraPowers[0] && masteryLevels[5] >= 100) {
                    method_6092(new class_1293(class_1294.field_5918, 200, 0, false, false, true));
                    // Place fire at the player's feet while on the ground
                    if (this.method_24828() && method_37908().method_22347(method_24515())) {
                        method_37908().method_8501(method_24515(), class_2246.field_10036.method_9564());
                    }
                }
                break;
            case 6:
                if (extraPowers[1] && masteryLevels[6] >= 100) {
                    method_6092(new class_1293(class_1294.field_5907, 200, 1, false, false, true));
                    // Apply an effect to other living entities within range
                    List<class_1309> enemies = method_37908().method_8390(class_1309.class, this.method_5829().method_1014(5.0), e -> e != this);
                    for (class_1309 e : enemies) {
                        // The 40-tick effect is refreshed every tick while targets stay in range,
                        // so it ends about 40 ticks after they leave.
                        e.method_6092(new class_1293(class_1294.field_5909, 40, 1));
                    }
                }
                break;
            case 7: // invisibility while sneaking
                // Active only while sneaking; the 40-tick effect lapses shortly after sneaking
                // stops, and its last argument is false where the other effects here pass true.
                if (extraPowers[2] && masteryLevels[7] >= 100 && method_5715()) {
                    method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false, false));
                }
                break;
            case 8: // speed
                if (extraPowers[3] && masteryLevels[8] >= 100) {
                    method_6092(new class_1293(class_1294.field_5904, 200, 1, false, false, true));
                }
                break;
            case 9:
                if (extraPowers[4] && masteryLevels[9] >= 100) {
                    // Same pattern as case 6 with a radius of 4 and a 60-tick effect on each
                    // target.
                    List<class_1309> enemies = method_37908().method_8390(class_1309.class, this.method_5829().method_1014(4.0), e -> e != this);
                    for (class_1309 e : enemies) {
                        e.method_6092(new class_1293(class_1294.field_5899, 60, 1));
                    }
                }
                break;
            case 10:
                if (extraPowers[5] && masteryLevels[10] >= 100) {
                    // Same pattern with a radius of 6 and a 60-tick effect at amplifier 0.
                    List<class_1309> enemies = method_37908().method_8390(class_1309.class, this.method_5829().method_1014(6.0), e -> e != this);
                    for (class_1309 e : enemies) {
                        e.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    }
                }
                break;
            case 11:
                if (extraPowers[6] && masteryLevels[11] >= 100) {
                    method_6092(new class_1293(class_1294.field_5923, 200, 0, false, false, true));
                    method_6092(new class_1293(class_1294.field_5900, 200, 0, false, false, true));
                }
                break;
            case 12:
                if (extraPowers[7] && masteryLevels[12] >= 100) {
                    method_6092(new class_1293(class_1294.field_5918, 200, 1, false, false, true));
                    method_6092(new class_1293(class_1294.field_5907, 200, 1, false, false, true));
                }
                break;
            case 13: // speed, invisibility while sneaking
                if (extraPowers[8] && masteryLevels[13] >= 100) {
                    // The first effect is refreshed whenever this power is active; the second is
                    // added only while sneaking, as in case 7.
                    method_6092(new class_1293(class_1294.field_5904, 200, 2, false, false, true));
                    if (method_5715()) {
                        method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false, false));
                    }
                }
                break;
            case 14:
                if (extraPowers[9] && masteryLevels[14] >= 100) {
                    method_6092(new class_1293(class_1294.field_5907, 200, 2, false, false, true));
                    method_6092(new class_1293(class_1294.field_5910, 200, 2, false, false, true));
                }
                break;
        }
    }
}

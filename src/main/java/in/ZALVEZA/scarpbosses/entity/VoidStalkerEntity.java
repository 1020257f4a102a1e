/*
 * Implements a boss mob that stays inert while its DORMANT flag is set and, once active, drains a
 * targeted player with two class_1293 effects when that player is closer than 20. The NIGHTMARE
 * and DORMANT flags live in two class_2940 keys. They get their starting values in method_5693, go
 * through the NightmareBoss accessors, and are saved and loaded with the entity's other data.
 * method_5773 paces the drain with the voidCooldown counter, and setNightmare raises two stats
 * when switched on. method_5992 offers each interaction to wakeWithEye first, and method_6078
 * rewards a class_3222 killer.
 */
package in.ZALVEZA.scarpbosses.entity;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class VoidStalkerEntity extends class_1588 implements NightmareBoss {
    /**
     * Both keys are registered with the same class_2943.field_13323 type, and each must be given
     * its starting value in method_5693.
     */
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(VoidStalkerEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(VoidStalkerEntity.class, class_2943.field_13323);

    public VoidStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        // New instances start with DORMANT true, so method_5773 does nothing beyond super until
        // setDormant(false) is called.
        builder.method_56912(DORMANT, true);
    }

    /**
     * Starts from method_26918's defaults and overrides four attributes. setNightmare(true) later
     * doubles two of them: field_23716 goes from 900 to 1800 and field_23721 from 30 to 60.
     */
    public static class_5132.class_5133 createVoidStalkerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 900.0)
                .method_26868(class_5134.field_23719, 0.4)
                .method_26868(class_5134.field_23721, 30.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        // field_6201 gets goals at priorities 1 to 5. field_6185 gets one goal aimed at
        // class_1657, the same type that method_5773 checks its target against.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.5, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
    }

    /**
     * Counts down by one on each active call of method_5773. It is not touched while DORMANT is
     * true, so a pending cooldown pauses rather than running out.
     */
    private int voidCooldown = 0;

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs only when the world's field_9236 is false, and super.method_5773
        // has already run on both sides.
        if (!method_37908().field_9236) {
            if (this.field_6011.method_12789(DORMANT)) return;
            
            // The decrement comes before the check, so a cooldown set to 400 on one call reaches 0
            // on the 400th active call after it, and the drain can fire again on that call.
            if (voidCooldown > 0) voidCooldown--;
            
            class_1309 target = this.method_5968();
            if (target instanceof class_1657 player) {
                // Runs on every active call that has a class_1657 target, whether or not the
                // cooldown has run out.
                ScarpBosses.sendBossDialogue(this, player);
                if (voidCooldown <= 0) {
                    // When the player is 20 or farther away, voidCooldown stays at 0 and this
                    // distance test repeats on every call until the player comes closer.
                    if (this.method_5739(player) < 20.0f) {
                        // Void Drain: Darkness + heavy Slowness
                        player.method_6092(new class_1293(class_1294.field_38092, 200, 0));
                        // This effect has amplifier 9, against 0 for the first one. Both last 200,
                        // half of the 400 cooldown set below.
                        player.method_6092(new class_1293(class_1294.field_5909, 200, 9));
                        player.method_7353(class_2561.method_43470("The Void Stalker has consumed your light!").method_27695(class_124.field_1064, class_124.field_1067), true);
                        voidCooldown = 400;
                    }
                }
            }
        }
    }

    @Override
    public boolean isNightmare() { return this.field_6011.method_12789(NIGHTMARE); }

    @Override
    public void setNightmare(boolean nightmare) { 
        // Only true changes attributes: it sets field_23716's base and, through method_6033, the
        // current value to 1800, and sets field_23721 to 60. Passing false only clears the flag.
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            this.method_5996(class_5134.field_23716).method_6192(1800.0);
            this.method_6033(1800.0f);
            this.method_5996(class_5134.field_23721).method_6192(60.0);
        }
    }
    @Override
    public boolean isDormant() { return this.field_6011.method_12789(DORMANT); }
    @Override
    public void setDormant(boolean dormant) { this.field_6011.method_12778(DORMANT, dormant); }

    @Override
    public void method_5652(class_2487 nbt) { super.method_5652(nbt); writeBossFlags(nbt); }

    @Override
    public void method_5749(class_2487 nbt) { readBossFlags(nbt); super.method_5749(nbt); }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // When wakeWithEye returns true, the interaction ends with field_5812 and
        // super.method_5992 is never called.
        return wakeWithEye(player, hand) ? class_1269.field_5812 : super.method_5992(player, hand);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        // Only an attacker that method_5529 returns as a class_3222 is rewarded. A null or any
        // other attacker gets nothing, though super's death handling has already run.
        if (attacker instanceof class_3222 player) {
            // The same "extra_power_2" id goes to grantPlayerPower and notifyBossDefeated, so the
            // two must change together.
            ScarpBosses.grantPlayerPower(player, "extra_power_2");
            player.method_7353(class_2561.method_43470("You have absorbed the Void Stalker's Shadows!").method_27695(class_124.field_1064, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_2");
        }
    }
}

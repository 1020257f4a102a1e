/*
 * Defines a boss that stays dormant until woken and whose special attack merges it into its player
 * target's shadow. Each awake server tick counts down a cooldown and ends any merge whose player
 * is no longer the target. When a player target is within 5 blocks and the cooldown is spent, it
 * starts a 200-tick merge. During a merge it moves onto the player every tick and deals 6 damage
 * every 40 ticks. The merge flag is tracked for clients, while the timers and the merged player
 * live only on the server object.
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
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class ShadowAssassinEntity extends class_1588 implements NightmareBoss {

    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(ShadowAssassinEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(ShadowAssassinEntity.class, class_2943.field_13323);
    /**
     * Tracked so clients know when a merge is active; shadowPlayer records which player it belongs
     * to.
     */
    private static final class_2940<Boolean> IS_SHADOW = class_2945.method_12791(ShadowAssassinEntity.class, class_2943.field_13323);

    /**
     * Ticks until another merge may begin, counted down at the start of each awake tick.
     */
    private int shadowCooldown = 0;
    private int shadowTimer = 0;
    /**
     * Counts ticks toward the next 40-tick hit. It is not reset when a merge starts, so a count
     * left from an interrupted merge carries into the next one.
     */
    private int damageTimer = 0;
    private class_1657 shadowPlayer;

    public ShadowAssassinEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
        builder.method_56912(IS_SHADOW, false);
    }

    @Override
    public boolean isNightmare() { return this.field_6011.method_12789(NIGHTMARE); }

    @Override
    public void setNightmare(boolean nightmare) {
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            // Nightmare doubles the base 800 health and 25 damage; turning it off leaves these
            // values raised.
            method_5996(class_5134.field_23716).method_6192(1600.0);
            method_6033(1600.0f);
            method_5996(class_5134.field_23721).method_6192(50.0);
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
        return wakeWithEye(player, hand) ? class_1269.field_5812 : super.method_5992(player, hand);
    }

    public static class_5132.class_5133 createShadowAssassinAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 800.0)
                .method_26868(class_5134.field_23719, 0.45)
                .method_26868(class_5134.field_23721, 25.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.6, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Dormant bosses skip everything below, so the cooldown does not count down until
            // woken.
            if (this.field_6011.method_12789(DORMANT)) return;

            if (shadowCooldown > 0) shadowCooldown--;

            class_1309 target = this.method_5968();
            // The merge ends when its player is no longer the target (dead, gone, out of range or
            // replaced by another player), so a later target has to come within 5 blocks again.
            if (this.field_6011.method_12789(IS_SHADOW) && target != shadowPlayer) {
                this.field_6011.method_12778(IS_SHADOW, false);
                this.method_6016(class_1294.field_5905);
            }
            if (target instanceof class_1657 player) {
                ScarpBosses.sendBossDialogue(this, player);
                // A merge starts only when none is running, so neither its 200-tick timer nor the
                // 600-tick cooldown restarts mid-merge. The effect is given the same 200 ticks as
                // the timer.
                if (shadowCooldown <= 0 && this.method_5739(player) < 5.0f && !this.field_6011.method_12789(IS_SHADOW)) {
                    this.field_6011.method_12778(IS_SHADOW, true);
                    this.method_6092(new class_1293(class_1294.field_5905, 200, 0, false, false, false));
                    shadowTimer = 200;
                    shadowPlayer = player;
                    shadowCooldown = 600;
                    player.method_7353(class_2561.method_43470("The Shadow Assassin has merged with your shadow!").method_27695(class_124.field_1063, class_124.field_1067), true);
                }

                // While merged, follow the player and hurt them every 40 ticks
                if (this.field_6011.method_12789(IS_SHADOW)) {
                    this.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                    // Over a full merge, damageTimer reaches 40, 80, 120, 160 and 200, giving five
                    // hits of 6.0 for 30 damage. With the cooldown set to 600 at the start, the
                    // next merge can begin 400 ticks after a full one ends.
                    if (shadowTimer > 0) {
                        shadowTimer--;
                        damageTimer++;
                        if (damageTimer >= 40) {
                            player.method_64397((class_3218) this.method_37908(), this.method_37908().method_48963().method_48831(), 6.0f);
                            damageTimer = 0;
                        }
                    } else {
                        // The timer ran out, so the merge ends the same way as in the
                        // target-change case above.
                        this.field_6011.method_12778(IS_SHADOW, false);
                        this.method_6016(class_1294.field_5905);
                    }
                }
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        // Only a killing blow from a server player grants the power; any other death rewards
        // nobody.
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "extra_power_8");
            player.method_7353(class_2561.method_43470("You have absorbed the Shadow Assassin's Dagger!")
                    .method_27695(class_124.field_1063, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_8");
        }
    }
}

/*
 * Defines a boss that stays dormant until woken and whose special attack throws its player target
 * upward. Each awake server tick counts down a cooldown and sends dialogue to a player target.
 * When that player is within 15 blocks and the cooldown is spent, it adds 2.5 upward velocity to
 * them and restarts a 200-tick cooldown. Dormant and nightmare states are tracked booleans written
 * to NBT, and waking goes through wakeWithEye.
 */
package in.ZALVEZA.scarpbosses.entity;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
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

public class StormTitanEntity extends class_1588 implements NightmareBoss {

    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(StormTitanEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(StormTitanEntity.class, class_2943.field_13323);
    /**
     * Ticks until the next launch, where 0 means ready. It is not saved, so a reload makes the
     * launch ready at once.
     */
    private int stormCooldown = 0;

    public StormTitanEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
    }

    @Override
    public boolean isNightmare() { return this.field_6011.method_12789(NIGHTMARE); }

    @Override
    public void setNightmare(boolean nightmare) {
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            // Nightmare doubles both health and damage from the base 1000 and 35; turning it off
            // leaves them raised.
            method_5996(class_5134.field_23716).method_6192(2000.0);
            method_6033(2000.0f);
            method_5996(class_5134.field_23721).method_6192(70.0);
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

    public static class_5132.class_5133 createStormTitanAttributes() {
        // The lowest speed of these bosses (0.25), balanced by the most health and damage.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 35.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Dormant bosses return here, so the cooldown only counts down while awake.
            if (this.field_6011.method_12789(DORMANT)) return;

            if (stormCooldown > 0) stormCooldown--;

            class_1309 target = this.method_5968();
            if (target instanceof class_1657 player) {
                ScarpBosses.sendBossDialogue(this, player);
                // Launch a nearby target into the air
                if (stormCooldown <= 0 && this.method_5739(player) < 15.0f) {
                    player.method_7353(class_2561.method_43470("A massive storm picks you up!").method_27695(class_124.field_1054, class_124.field_1067), true);
                    // Velocity is added to the player's current motion rather than replacing it,
                    // so a player already rising goes higher. The flag on the next line marks the
                    // change so it reaches that player's client.
                    player.method_5762(0, 2.5, 0);
                    player.field_6037 = true;
                    // At 20 ticks per second, 200 ticks allows at most one launch every 10
                    // seconds, even if the player stays within 15 blocks.
                    stormCooldown = 200;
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
            ScarpBosses.grantPlayerPower(player, "extra_power_3");
            player.method_7353(class_2561.method_43470("You have absorbed the Storm Titan's Core!")
                    .method_27695(class_124.field_1054, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_3");
        }
    }
}

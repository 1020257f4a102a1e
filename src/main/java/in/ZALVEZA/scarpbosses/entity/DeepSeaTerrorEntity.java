/*
 * Water boss mob that, on the server and once awake with a player target, floods the ground around
 * itself and hits the player with a knockback wave. Nightmare and dormant are synced tracker
 * booleans saved through the NightmareBoss helpers. A right-click goes to wakeWithEye first, and a
 * player kill grants extra_power_6.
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
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class DeepSeaTerrorEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(DeepSeaTerrorEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(DeepSeaTerrorEntity.class, class_2943.field_13323);
    /**
     * Both count down one per awake server tick and are not saved to NBT here, so they restart at
     * zero after a reload.
     */
    private int waterCooldown = 0;
    private int waveCooldown = 0;

    public DeepSeaTerrorEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
    }

    public static class_5132.class_5133 createDeepSeaTerrorAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 900.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 30.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Returning before the decrements freezes both cooldowns while the boss is dormant.
            if (this.isDormant()) return;
            if (waterCooldown > 0) waterCooldown--;
            if (waveCooldown > 0) waveCooldown--;
            if (this.method_5968() instanceof class_1657 player) {
                ScarpBosses.sendBossDialogue(this, player);
                // With the player within 10 blocks, every air block in the 11 by 11 square (121
                // positions) at the boss's own y becomes water, and other blocks are skipped. The
                // 600-tick wait, about 30 seconds, starts even if no block was air.
                if (waterCooldown <= 0 && this.method_5739(player) < 10) {
                    class_2338 pos = this.method_24515();
                    for (int x = -5; x <= 5; x++) {
                        for (int z = -5; z <= 5; z++) {
                            class_2338 waterPos = pos.method_10069(x, 0, z);
                            if (this.method_37908().method_22347(waterPos)) {
                                this.method_37908().method_8501(waterPos, class_2246.field_10382.method_9564());
                            }
                        }
                    }
                    waterCooldown = 600;
                }
                // Needs the boss or the player in water and the player within 10 blocks. It fires
                // at most once per 140 ticks, about seven seconds.
                if (waveCooldown <= 0 && (this.method_5816() || player.method_5816()) && this.method_5739(player) < 10) {
                    // The vector runs from player to boss, so the strength-3 knockback pushes the
                    // player away from the boss.
                    player.method_6005(3.0, this.method_23317() - player.method_23317(), this.method_23321() - player.method_23321());
                    // The cast to the server world relies on this branch running only when the
                    // world is not the client. The wave deals 10 damage.
                    player.method_64397((class_3218) this.method_37908(), this.method_37908().method_48963().method_48831(), 10.0f);
                    player.method_7353(class_2561.method_43470("Hit by a massive water wave!").method_27695(class_124.field_1075, class_124.field_1067), true);
                    waveCooldown = 140;
                }
            }
        }
    }

    @Override public boolean isNightmare() { return this.field_6011.method_12789(NIGHTMARE); }
    @Override public void setNightmare(boolean nightmare) {
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            // Nightmare doubles base health from 900 to 1800 and refills current health to match,
            // and doubles damage from 30 to 60. Passing false only clears the flag.
            this.method_5996(class_5134.field_23716).method_6192(1800.0);
            this.method_6033(1800.0f);
            this.method_5996(class_5134.field_23721).method_6192(60.0);
        }
    }
    @Override public boolean isDormant() { return this.field_6011.method_12789(DORMANT); }
    @Override public void setDormant(boolean dormant) { this.field_6011.method_12778(DORMANT, dormant); }
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); writeBossFlags(nbt); }
    @Override public void method_5749(class_2487 nbt) { readBossFlags(nbt); super.method_5749(nbt); }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return wakeWithEye(player, hand) ? class_1269.field_5812 : super.method_5992(player, hand);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        // Pays out only for a kill credited to a server player, with an action-bar message.
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "extra_power_6");
            player.method_7353(class_2561.method_43470("You have absorbed the Deep Sea Terror's Heart!").method_27695(class_124.field_1078, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_6");
        }
    }
}

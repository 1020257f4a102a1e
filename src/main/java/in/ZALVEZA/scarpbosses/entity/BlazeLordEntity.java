/*
 * Fire boss mob that, on the server and once awake with a player target, shoots small fireballs
 * and turns the player's block into lava, each on its own tick cooldown. Nightmare and dormant are
 * synced tracker booleans saved through the NightmareBoss helpers, and a right-click goes to
 * wakeWithEye first. A player kill grants extra_power_0.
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
import net.minecraft.class_1677;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class BlazeLordEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(BlazeLordEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(BlazeLordEntity.class, class_2943.field_13323);
    /**
     * These cooldowns count down one per awake server tick. They are not written to NBT here, so a
     * reloaded boss starts with both at zero.
     */
    private int lavaCooldown = 0;
    private int fireballCooldown = 0;

    public BlazeLordEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
    }

    public static class_5132.class_5133 createBlazeLordAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 800.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23721, 25.0)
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
        // Abilities run only on the server. The base tick above runs on both sides.
        if (!this.method_37908().field_9236) {
            // The return comes before the decrements, so a dormant boss freezes its cooldowns as
            // well as its abilities.
            if (this.isDormant()) return;
            if (lavaCooldown > 0) lavaCooldown--;
            if (fireballCooldown > 0) fireballCooldown--;
            if (this.method_5968() instanceof class_1657 player) {
                // Runs every server tick while the target is a player, before either ability
                // check.
                ScarpBosses.sendBossDialogue(this, player);
                // A target within 32 blocks gets a fireball every 40 ticks, which is about two
                // seconds at 20 ticks per second.
                if (fireballCooldown <= 0 && this.method_5739(player) < 32) {
                    shootFireball(player);
                    fireballCooldown = 40;
                }
                if (lavaCooldown <= 0 && this.method_5739(player) < 10) {
                    class_2338 pos = player.method_24515();
                    // Lava is placed only if the player's block is air. If it is not, the cooldown
                    // stays at zero and the check repeats next tick. A placement needs the player
                    // within 10 blocks and then locks the ability for 200 ticks, about ten
                    // seconds.
                    if (this.method_37908().method_22347(pos)) {
                        this.method_37908().method_8501(pos, class_2246.field_10164.method_9564());
                        lavaCooldown = 200;
                    }
                }
            }
        }
    }

    private void shootFireball(class_1309 target) {
        // In x and z the aim starts from a point four blocks ahead along the boss's look vector.
        // For example, a boss at x 0 looking along +x at a target at x 10 gives dx = 10 - 4 = 6.
        // The y part compares mid-body heights with an extra half block.
        class_243 look = this.method_5828(1.0F);
        double dx = target.method_23317() - (this.method_23317() + look.field_1352 * 4);
        double dy = target.method_23323(0.5) - (0.5 + this.method_23323(0.5));
        double dz = target.method_23321() - (this.method_23321() + look.field_1350 * 4);
        class_1677 smallFireballEntity = new class_1677(this.method_37908(), this, new class_243(dx, dy, dz));
        // Keeps the fireball's x and z but sets its y to half a block above the boss's mid-body
        // height.
        smallFireballEntity.method_5814(smallFireballEntity.method_23317(), this.method_23323(0.5) + 0.5, smallFireballEntity.method_23321());
        this.method_37908().method_8649(smallFireballEntity);
    }

    @Override public boolean isNightmare() { return this.field_6011.method_12789(NIGHTMARE); }
    @Override public void setNightmare(boolean nightmare) {
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            // Nightmare doubles base health from 800 to 1600 and refills current health to match,
            // and doubles damage from 25 to 50. Passing false only clears the flag.
            this.method_5996(class_5134.field_23716).method_6192(1600.0);
            this.method_6033(1600.0f);
            this.method_5996(class_5134.field_23721).method_6192(50.0);
        }
    }
    @Override public boolean isDormant() { return this.field_6011.method_12789(DORMANT); }
    @Override public void setDormant(boolean dormant) { this.field_6011.method_12778(DORMANT, dormant); }
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); writeBossFlags(nbt); }
    /**
     * Boss flags are read before the base data, the reverse of the write order above.
     */
    @Override public void method_5749(class_2487 nbt) { readBossFlags(nbt); super.method_5749(nbt); }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return wakeWithEye(player, hand) ? class_1269.field_5812 : super.method_5992(player, hand);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        // Pays out only for a kill credited to a server player.
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "extra_power_0");
            player.method_7353(class_2561.method_43470("You have absorbed the Blaze Lord's Soul!").method_27695(class_124.field_1065, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_0");
        }
    }
}

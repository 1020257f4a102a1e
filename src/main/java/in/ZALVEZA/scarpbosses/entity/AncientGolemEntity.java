/*
 * Hostile boss mob that spawns dormant, hunts players with melee goals, and rewards a player who
 * kills it. Nightmare and dormant are booleans in the synced data tracker, so client renderers can
 * read them. The NightmareBoss helpers save them next to the base NBT and load them before the
 * base data. A right-click goes to wakeWithEye first.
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
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class AncientGolemEntity extends class_1588 implements NightmareBoss {
    /**
     * Both keys must get defaults in the tracker init below before any get or set.
     */
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(AncientGolemEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(AncientGolemEntity.class, class_2943.field_13323);

    public AncientGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        // New golems start dormant. This class never reads the flag itself.
        builder.method_56912(DORMANT, true);
    }

    public static class_5132.class_5133 createAncientGolemAttributes() {
        // Base stats are 1000 health, 0.2 speed, 35 attack damage and a 64-block follow range.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23721, 35.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers run first when goals compete: swim, melee chase at 1.2 times speed,
        // wander, watch players within 8 blocks, then look around idly. The target selector picks
        // visible players.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
    }

    @Override public boolean isNightmare() { return this.field_6011.method_12789(NIGHTMARE); }
    @Override public void setNightmare(boolean nightmare) {
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        // Only enabling the mode changes stats. Max health goes to 2000, current health is
        // refilled to match, and damage goes to 70. Passing false clears the flag but leaves these
        // stats unchanged.
        if (nightmare) {
            this.method_5996(class_5134.field_23716).method_6192(2000.0);
            this.method_6033(2000.0f);
            this.method_5996(class_5134.field_23721).method_6192(70.0);
        }
    }
    @Override public boolean isDormant() { return this.field_6011.method_12789(DORMANT); }
    @Override public void setDormant(boolean dormant) { this.field_6011.method_12778(DORMANT, dormant); }
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); writeBossFlags(nbt); }
    @Override public void method_5749(class_2487 nbt) { readBossFlags(nbt); super.method_5749(nbt); }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // A true result from wakeWithEye ends the interaction as a success. Otherwise the normal
        // mob interaction runs.
        return wakeWithEye(player, hand) ? class_1269.field_5812 : super.method_5992(player, hand);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Only a kill credited to a server player pays out, with power id extra_power_9 and an
        // action-bar message. A null or non-player attacker gets nothing.
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "extra_power_9");
            player.method_7353(class_2561.method_43470("You have absorbed the Ancient Golem's Force!").method_27695(class_124.field_1080, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_9");
        }
    }
}

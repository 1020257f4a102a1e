/*
 * Defines the NightmareBoss with the lowest base field_23716 and field_23721 of the three. It
 * shares the eye-based wake-up, dormant freeze and reward flow, but has no teleport or effects of
 * its own. Its special step is in method_5773: while in nightmare mode it switches the nearest
 * class_3222 within DETECT_RADIUS into nightmare mode through PowerAccessor, and syncs that with
 * ScarpBosses.syncNightmareMode. NIGHTMARE and DORMANT are synced keys with defaults false and
 * true, saved through the NightmareBoss helpers. On death a SCARP_SCYTHE stack and a power go to
 * the attacker or to the nearest player.
 */
package in.ZALVEZA.scarpbosses.entity;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import net.minecraft.class_124;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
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
import net.minecraft.class_5819;

public class ScarpPhantomEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE =
        class_2945.method_12791(ScarpPhantomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT =
        class_2945.method_12791(ScarpPhantomEntity.class, class_2943.field_13323);

    private class_2338 lairCenter;
    private static final int DETECT_RADIUS = 32;

    public ScarpPhantomEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is 75, against 200 and 250 for the other two bosses.
        this.field_6194 = 75;
    }

    public static class_5132.class_5133 createScarpPhantomAttributes() {
        // Base values: field_23716 200, field_23719 0.35, field_23721 10, field_23717 64.
        // setNightmare raises the first to 1000 and field_23721 to 20.
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 200.0D)
            .method_26868(class_5134.field_23719, 0.35D)
            .method_26868(class_5134.field_23721, 10.0D)
            .method_26868(class_5134.field_23717, 64.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        // Defaults leave a new boss dormant and non-nightmare until method_5992 or
        // setDormant(false) clears DORMANT.
        builder.method_56912(DORMANT, true);
    }

    @Override
    public boolean isNightmare() {
        return this.field_6011.method_12789(NIGHTMARE);
    }

    @Override
    public void setNightmare(boolean nightmare) {
        // Passing false only clears the flag; attributes changed by an earlier true call stay
        // raised.
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            this.method_5996(class_5134.field_23716).method_6192(1000.0D);
            this.method_6033(1000.0f);
            this.method_5996(class_5134.field_23721).method_6192(20.0D);
        }
    }

    @Override
    public boolean isDormant() {
        return this.field_6011.method_12789(DORMANT);
    }

    @Override
    public void setDormant(boolean dormant) {
        this.field_6011.method_12778(DORMANT, dormant);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        writeBossFlags(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        // readBossFlags runs before super.method_5749, the reverse of the write order in
        // method_5652.
        readBossFlags(nbt);
        super.method_5749(nbt);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (this.field_6011.method_12789(DORMANT)) {
            // The eye must match isNightmare: NIGHTMARE_EYE only for a nightmare boss,
            // EYE_OF_ANCESTORS only for a normal one. Any other case, and every interaction once
            // the boss is awake, goes to super.
            if (this.isNightmare() && stack.method_7909() == ScarpBosses.NIGHTMARE_EYE) {
                this.field_6011.method_12778(DORMANT, false);
                player.method_7353(class_2561.method_43470("The Nightmare Lord has awakened!")
                    .method_27695(class_124.field_1079, class_124.field_1067), true);
                return class_1269.field_5812;
            } else if (!this.isNightmare() && stack.method_7909() == ScarpBosses.EYE_OF_ANCESTORS) {
                this.field_6011.method_12778(DORMANT, false);
                player.method_7353(class_2561.method_43470("The Scarp Lord has awakened!")
                    .method_27695(class_124.field_1061, class_124.field_1067), true);
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            if (this.field_6011.method_12789(DORMANT)) {
                // Dormant passes call method_6340 on method_5942, keep only the field_1351 part of
                // method_18798, pass null to method_5980 and return before any player lookup. So
                // nightmare mode is never pushed to players while the boss is dormant.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_5980(null);
                return;
            }
            if (lairCenter == null) lairCenter = this.method_24515();
            class_1657 nearest = this.method_37908().method_18459(
                this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            // nearest is null when no class_1657 is within DETECT_RADIUS; playerNearby just names
            // that test.
            boolean playerNearby = nearest != null;
            if (playerNearby) {
                ScarpBosses.sendBossDialogue(this, nearest);
                // Applies only in nightmare mode and only for a class_3222: the PowerAccessor cast
                // sets the player's nightmare mode, then syncNightmareMode sends true. This
                // repeats on every in-range pass, and no path here sets it back to false.
                if (this.isNightmare() && nearest instanceof class_3222 serverPlayer) {
                    ((PowerAccessor) serverPlayer).setNightmareMode(true);
                    ScarpBosses.syncNightmareMode(serverPlayer, true);
                }
            } else {
                // Nobody in range: the same first two dormant-case steps plus method_19540(false),
                // with method_5980 left alone.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_19540(false);
            }
        }
    }

    @Override
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
        super.method_5964(random, localDifficulty);
        // SCARP_SCYTHE goes in slot field_6173, with field_6187 at that index set to 0.0. The same
        // item is the one method_6078 hands out.
        this.method_5673(class_1304.field_6173, new class_1799(ScarpBosses.SCARP_SCYTHE));
        this.field_6187[class_1304.field_6173.method_5927()] = 0.0f;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The attacker gets the reward when method_5529 is a class_3222. Otherwise the nearest
        // class_1657 within DETECT_RADIUS gets it if that one is a class_3222, and otherwise
        // nobody does.
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "scarp_phantom_power");
            player.method_7353(class_2561.method_43470("You have absorbed the Phantom's Agility!")
                .method_27695(class_124.field_1075, class_124.field_1067), true);
            // Only SCARP_SCYTHE is passed to method_5775, through the class_3218 cast of
            // method_37908.
            this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_SCYTHE));
            ScarpBosses.notifyBossDefeated(player, "scarp_phantom_power");
        } else {
            class_1657 nearest = this.method_37908().method_18459(
                this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            if (nearest instanceof class_3222 nearestPlayer) {
                ScarpBosses.grantPlayerPower(nearestPlayer, "scarp_phantom_power");
                nearestPlayer.method_7353(class_2561.method_43470("You have absorbed the Phantom's Agility!")
                    .method_27695(class_124.field_1075, class_124.field_1067), true);
                this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_SCYTHE));
                ScarpBosses.notifyBossDefeated(nearestPlayer, "scarp_phantom_power");
            }
        }
    }
}

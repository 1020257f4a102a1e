/*
 * Defines a NightmareBoss on class_1588 that stays inert until a player uses the matching eye item
 * on it. Once awake, while a class_1657 is within DETECT_RADIUS, it keeps two effects running and
 * at intervals relocates itself next to that player. Two synced Boolean keys hold its state:
 * method_5693 sets NIGHTMARE false and DORMANT true, method_5992 and method_5773 read DORMANT, and
 * setNightmare raises attribute values. On death method_6078 gives a power, a message and two item
 * stacks to the attacker or, failing that, the nearest player.
 */
package in.ZALVEZA.scarpbosses.entity;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;

import net.minecraft.class_124;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

public class ScarpGenupgradeEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE =
        class_2945.method_12791(ScarpGenupgradeEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT =
        class_2945.method_12791(ScarpGenupgradeEntity.class, class_2943.field_13323);

    /**
     * Set once from method_24515 on the first non-dormant pass and never reset.
     */
    private class_2338 lairCenter;
    /**
     * Used both by the in-range check in method_5773 and by the fallback reward lookup in
     * method_6078.
     */
    private static final int DETECT_RADIUS = 32;

    public ScarpGenupgradeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 200;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        // A fresh boss is non-nightmare and dormant, so method_5773 does nothing until DORMANT is
        // cleared.
        builder.method_56912(DORMANT, true);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (this.field_6011.method_12789(DORMANT)) {
            // The eye must match the mode: NIGHTMARE_EYE wakes only a nightmare boss, and
            // EYE_OF_ANCESTORS only a normal one. A wrong eye, or any item once the boss is awake,
            // falls through to super.method_5992.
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
    public boolean isNightmare() {
        return this.field_6011.method_12789(NIGHTMARE);
    }

    @Override
    public void setNightmare(boolean nightmare) {
        // Only true changes attributes, lifting field_23716 from the base 500 to 1800 and
        // field_23721 from 18 to 35. Passing false clears the flag but leaves those values raised.
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            this.method_5996(class_5134.field_23716).method_6192(1800.0D);
            this.method_6033(1800.0f);
            this.method_5996(class_5134.field_23721).method_6192(35.0D);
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
        // Flags are read before super.method_5749, the opposite order to method_5652.
        readBossFlags(nbt);
        super.method_5749(nbt);
    }

    public static class_5132.class_5133 createScarpGenupgradeAttributes() {
        // Starting values before any nightmare upgrade: field_23716 500, field_23719 0.45,
        // field_23721 18, field_23717 64.
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 500.0D)
            .method_26868(class_5134.field_23719, 0.45D)
            .method_26868(class_5134.field_23721, 18.0D)
            .method_26868(class_5134.field_23717, 64.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.1D, false));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    @Override
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
        super.method_5964(random, localDifficulty);
        // Equips SCARP_BLADE in slot field_6173 and writes 0.0 into field_6187 at that slot's
        // method_5927 index.
        this.method_5673(class_1304.field_6173, new class_1799(ScarpBosses.SCARP_BLADE));
        this.field_6187[class_1304.field_6173.method_5927()] = 0.0f;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            if (this.field_6011.method_12789(DORMANT)) {
                // While dormant, each pass calls method_6340 on method_5942 and keeps only the
                // field_1351 part of method_18798, with the other two parts set to 0. It then
                // passes null to method_5980 and returns before lairCenter is set or any player is
                // looked up.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_5980(null);
                return;
            }
            if (lairCenter == null) lairCenter = this.method_24515();
            // method_18459 takes the boss position, DETECT_RADIUS 32 and false, and gives null
            // when no class_1657 qualifies.
            class_1657 nearest = this.method_37908().method_18459(
                this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            if (nearest == null) {
                // Nobody in range: repeat the first two dormant-case steps and call
                // method_19540(false), but method_5980 is not cleared here.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_19540(false);
            } else {
                ScarpBosses.sendBossDialogue(this, nearest);
                // Teleport right next to the player every 100 ticks
                if (this.field_6012 % 100 == 0) {
                    double tx = nearest.method_23317() + (this.method_59922().method_43058() - 0.5D) * 2.0D;
                    double ty = nearest.method_23318();
                    double tz = nearest.method_23321() + (this.method_59922().method_43058() - 0.5D) * 2.0D;
                    this.method_5859(tx, ty, tz);
                }
                // Each effect is added only when missing, so a running one is not replaced; both
                // last 200, with amplifiers 4 and 3.
                if (!this.method_6059(class_1294.field_5910)) {
                    this.method_6092(new class_1293(class_1294.field_5910, 200, 4, false, false, true));
                }
                if (!this.method_6059(class_1294.field_5924)) {
                    this.method_6092(new class_1293(class_1294.field_5924, 200, 3, false, false, true));
                }
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The reward goes to the attacker when method_5529 is a class_3222. Otherwise it goes to
        // the nearest class_1657 within DETECT_RADIUS if that one is a class_3222, and otherwise
        // to nobody.
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "scarp_genupgrade_power");
            player.method_7353(class_2561.method_43470("You have mastered Genupgrade's teleporting power!")
                .method_27695(class_124.field_1064, class_124.field_1067), true);
            // The class_3218 cast assumes method_6078 only runs where method_37908 returns that
            // type.
            this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_TELEPORT_WAND));
            this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_QUARRY_PICKAXE));
            ScarpBosses.notifyBossDefeated(player, "scarp_genupgrade_power");
        } else {
            class_1657 nearest = this.method_37908().method_18459(
                this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            if (nearest instanceof class_3222 nearestPlayer) {
                ScarpBosses.grantPlayerPower(nearestPlayer, "scarp_genupgrade_power");
                nearestPlayer.method_7353(class_2561.method_43470("You have mastered Genupgrade's teleporting power!")
                    .method_27695(class_124.field_1064, class_124.field_1067), true);
                this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_TELEPORT_WAND));
                this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_QUARRY_PICKAXE));
                ScarpBosses.notifyBossDefeated(nearestPlayer, "scarp_genupgrade_power");
            }
        }
    }
}

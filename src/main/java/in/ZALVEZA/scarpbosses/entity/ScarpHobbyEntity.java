/*
 * Defines a NightmareBoss on class_1588 with the same eye-based wake-up, dormant freeze and reward
 * flow as the other Scarp bosses. It adds a single summon of a ScarpTigerEntity, which it binds to
 * itself through setBossOwner. The hasSpawnedTiger field guards that summon and is stored in NBT
 * next to the NightmareBoss flags. While a class_1657 is within DETECT_RADIUS it reapplies three
 * effects on a fixed cadence. On death the power and a SCARP_MULTI_BOW stack go to the attacker or
 * to the nearest player.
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
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

public class ScarpHobbyEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE =
        class_2945.method_12791(ScarpHobbyEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT =
        class_2945.method_12791(ScarpHobbyEntity.class, class_2943.field_13323);

    private class_2338 lairCenter;
    private static final int DETECT_RADIUS = 32;
    /**
     * Becomes true only after a tiger has actually been created and added. If method_5883 returns
     * null it stays false, and the summon is tried again on the next in-range pass.
     */
    private boolean hasSpawnedTiger = false;

    public ScarpHobbyEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is 250, the highest of the three bosses.
        this.field_6194 = 250;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        // Starts dormant and non-nightmare, so nothing in method_5773 runs, the tiger summon
        // included, until an eye or setDormant(false) clears DORMANT.
        builder.method_56912(DORMANT, true);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (this.field_6011.method_12789(DORMANT)) {
            // Same rule as the other bosses: the eye must match isNightmare. Anything else,
            // including any item once the boss is awake, goes to super.method_5992.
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
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            // true lifts field_23716 from the base 600 to 2000 and field_23721 from 20 to 40;
            // false only clears the flag.
            this.method_5996(class_5134.field_23716).method_6192(2000.0D);
            this.method_6033(2000.0f);
            this.method_5996(class_5134.field_23721).method_6192(40.0D);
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

    /** The tiger flag is saved too, so a reload does not summon a second tiger. */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        writeBossFlags(nbt);
        nbt.method_10556("HasSpawnedTiger", hasSpawnedTiger);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        readBossFlags(nbt);
        super.method_5749(nbt);
        // HasSpawnedTiger is read last, after super.method_5749, from the same compound that
        // method_5652 wrote it into.
        hasSpawnedTiger = nbt.method_10577("HasSpawnedTiger");
    }

    public static class_5132.class_5133 createScarpHobbyAttributes() {
        // Base values: field_23716 600, field_23719 0.4, field_23721 20, field_23717 64.
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 600.0D)
            .method_26868(class_5134.field_23719, 0.4D)
            .method_26868(class_5134.field_23721, 20.0D)
            .method_26868(class_5134.field_23717, 64.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    @Override
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
        super.method_5964(random, localDifficulty);
        // SCARP_MULTI_BOW is equipped in slot field_6173, and its field_6187 entry is set to 0.0.
        // The same item is the one method_6078 hands out.
        this.method_5673(class_1304.field_6173, new class_1799(ScarpBosses.SCARP_MULTI_BOW));
        this.field_6187[class_1304.field_6173.method_5927()] = 0.0f;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            if (this.field_6011.method_12789(DORMANT)) {
                // Dormant: call method_6340 on method_5942, keep only the field_1351 part of
                // method_18798, pass null to method_5980 and return. This way neither the tiger
                // nor the effects can happen yet.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_5980(null);
                return;
            }
            if (lairCenter == null) lairCenter = this.method_24515();
            class_1657 nearest = this.method_37908().method_18459(
                this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            // No player in range: the same first two steps plus method_19540(false). The tiger
            // summon and the effects wait until someone is back in range.
            if (nearest == null) {
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_19540(false);
            } else {
                // sendBossDialogue runs on every in-range pass, before the tiger check.
                ScarpBosses.sendBossDialogue(this, nearest);
                // Summon loyal tiger once
                if (!hasSpawnedTiger) {
                    // The tiger comes from SCARP_TIGER.method_5883 with field_16471 and is placed
                    // 2.0 along x from the boss, at the same y and z, with both angles 0. It then
                    // gets this boss as owner and is added with method_8649.
                    ScarpTigerEntity tiger = ScarpBosses.SCARP_TIGER.method_5883(this.method_37908(), class_3730.field_16471);
                    if (tiger != null) {
                        tiger.method_5808(this.method_23317() + 2.0D, this.method_23318(), this.method_23321(), 0, 0);
                        tiger.setBossOwner(this);
                        this.method_37908().method_8649(tiger);
                        hasSpawnedTiger = true;
                    }
                }
                // Hobby passive effects
                if (this.field_6012 % 80 == 0) {
                    this.method_6092(new class_1293(class_1294.field_5913, 200, 11, false, false, true));
                    this.method_6092(new class_1293(class_1294.field_5910, 200, 3, false, false, true));
                    this.method_6092(new class_1293(class_1294.field_5924, 200, 2, false, false, true));
                }
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The attacker gets the reward when method_5529 is a class_3222. Otherwise the nearest
        // class_1657 within DETECT_RADIUS gets it if that one is a class_3222, and otherwise
        // nobody does.
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "scarp_hobby_power");
            player.method_7353(class_2561.method_43470("You have absorbed the Hobby Lord's Wings!")
                .method_27695(class_124.field_1076, class_124.field_1067), true);
            // Only one stack, SCARP_MULTI_BOW, is passed to method_5775, relying on the class_3218
            // cast of method_37908.
            this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_MULTI_BOW));
            ScarpBosses.notifyBossDefeated(player, "scarp_hobby_power");
        } else {
            class_1657 nearest = this.method_37908().method_18459(
                this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            if (nearest instanceof class_3222 nearestPlayer) {
                ScarpBosses.grantPlayerPower(nearestPlayer, "scarp_hobby_power");
                nearestPlayer.method_7353(class_2561.method_43470("You have absorbed the Hobby Lord's Wings!")
                    .method_27695(class_124.field_1076, class_124.field_1067), true);
                this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_MULTI_BOW));
                ScarpBosses.notifyBossDefeated(nearestPlayer, "scarp_hobby_power");
            }
        }
    }
}

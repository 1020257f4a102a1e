/*
 * Defines the Scarp Construct boss, which unlike its siblings runs its own waking check: a dormant
 * instance wakes only on an eye item that matches its NIGHTMARE flag. Its server-side tick pins it
 * in place while dormant. Once awake, it records a lair point, looks for the nearest player within
 * 32, and either sends dialogue or halts, then keeps a field_5910 effect running on itself. On
 * spawn it is equipped with SCARP_HAMMER at a zeroed field_6187 entry. On death it grants
 * scarp_construct_power and drops a hammer stack to the killer, or failing that to the nearest
 * player within 32.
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

public class ScarpConstructEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(
            ScarpConstructEntity.class,
            class_2943.field_13323);

    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(
            ScarpConstructEntity.class,
            class_2943.field_13323);

    /**
     * Set from method_24515 on the first awake server tick and never reassigned after that.
     */
    private class_2338 lairCenter;
    /**
     * Radius used both for the awake-tick player search and for choosing a fallback player on
     * death.
     */
    private static final int DETECT_RADIUS = 32;

    public ScarpConstructEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is set to 100 for every instance at construction.
        field_6194 = 100;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only a dormant instance can be woken; once awake, every interaction falls through to the
        // superclass.
        if (field_6011.method_12789(DORMANT)) {
            // The eye must match the mode: NIGHTMARE_EYE for a nightmare instance,
            // EYE_OF_ANCESTORS for a normal one; holding the wrong eye falls through to the
            // superclass and the boss stays dormant.
            if (isNightmare() && stack.method_7909() == ScarpBosses.NIGHTMARE_EYE) {
                field_6011.method_12778(DORMANT, false);
                player.method_7353(
                        class_2561.method_43470("The Nightmare Lord has awakened!").method_27695(class_124.field_1079,
                                class_124.field_1067),
                        true);
                return class_1269.field_5812;
            } else if (!isNightmare() && stack.method_7909() == ScarpBosses.EYE_OF_ANCESTORS) {
                field_6011.method_12778(DORMANT, false);
                player.method_7353(
                        class_2561.method_43470("The Scarp Lord has awakened!").method_27695(class_124.field_1061, class_124.field_1067), true);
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
            // Raises the bases from 300 and 12 to 1500 and 30, five and two and a half times the
            // originals; method_6033 gets the same 1500.
            method_5996(class_5134.field_23716).method_6192(1500.0);
            method_6033(1500.0f);
            method_5996(class_5134.field_23721).method_6192(30.0);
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
        // Boss flags are read before the superclass read, the reverse of method_5652.
        readBossFlags(nbt);
        super.method_5749(nbt);
    }

    public static class_5132.class_5133 createScarpConstructAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 300.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        // Both remaining goals share priority 6, leaving 3 to 5 empty, and the target selector
        // adds a class_1399 entry at priority 2 after the player target.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            // Dormancy logic
            if (field_6011.method_12789(DORMANT)) {
                // While dormant, every server tick stops navigation, zeroes the first and third
                // velocity components while keeping field_1351, and clears the target with
                // method_5980(null); the early return skips the lair, search and effect steps.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                method_5980(null);
                return;
            }

            // Lair logic
            if (lairCenter == null) {
                // Captured only once, so the lair point is wherever the boss stood on its first
                // awake tick.
                lairCenter = method_24515();
            }

            // The false argument is passed as given; a null result means no player was found
            // within 32 of the current position.
            class_1657 nearestPlayer = method_37908().method_18459(this.method_23317(), this.method_23318(), this.method_23321(),
                    DETECT_RADIUS, false);

            boolean playerNearby = nearestPlayer != null;

            if (playerNearby) {
                ScarpBosses.sendBossDialogue(this, nearestPlayer);
            } else {
                // With nobody near, the boss is halted the same way as when dormant, but its
                // target is left alone and method_19540(false) is called instead.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_19540(false);
            }

            // Construct still has its passive buff if it's not dormant
            if (!method_6059(class_1294.field_5910)) {
                this.method_6092(new class_1293(class_1294.field_5910, 200, 4, false, false, true));
            }
        }
    }

    @Override
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
        super.method_5964(random, localDifficulty);
        // The hammer goes into slot field_6173, and the field_6187 entry at that slot's
        // method_5927 index is set to 0.0f.
        this.method_5673(class_1304.field_6173, new class_1799(ScarpBosses.SCARP_HAMMER));
        // The hammer dropped on death comes from the explicit method_5775 calls in method_6078,
        // not from this equipped stack.
        this.field_6187[class_1304.field_6173.method_5927()] = 0.0f;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Superclass death handling runs first, then a single player is credited: the killing
        // class_3222 if there is one.
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "scarp_construct_power");
            player.method_7353(
                    class_2561.method_43470("You have absorbed the Construct's Resilience!").method_27695(class_124.field_1065,
                            class_124.field_1067),
                    true);
            // A fresh SCARP_HAMMER stack is dropped through method_5775; the grant and the message
            // come before it, and notifyBossDefeated comes after.
            this.method_5775((class_3218) method_37908(), new class_1799(ScarpBosses.SCARP_HAMMER));
            ScarpBosses.notifyBossDefeated(player, "scarp_construct_power");
        } else {
            // Fallback when the killer is not a class_3222, including no killer at all: the
            // nearest player within 32 gets the same reward, hammer drop and notification.
            class_1657 nearest = method_37908().method_18459(this.method_23317(), this.method_23318(), this.method_23321(),
                    DETECT_RADIUS, false);
            // If no class_3222 is within 32, nobody is credited and no hammer is dropped.
            if (nearest instanceof class_3222 player) {
                ScarpBosses.grantPlayerPower(player, "scarp_construct_power");
                player.method_7353(
                        class_2561.method_43470("You have absorbed the Construct's Resilience!").method_27695(class_124.field_1065,
                                class_124.field_1067),
                        true);
                this.method_5775((class_3218) method_37908(), new class_1799(ScarpBosses.SCARP_HAMMER));
                ScarpBosses.notifyBossDefeated(player, "scarp_construct_power");
            }
        }
    }
}

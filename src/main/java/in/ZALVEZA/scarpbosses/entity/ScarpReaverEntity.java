/*
 * Defines a boss that stays dormant until woken and keeps its awake and nightmare states in two
 * tracked booleans, both written to the entity's NBT. A player holding the eye item that matches
 * the mode wakes it by interacting with it. Until then, the server tick holds it in place with no
 * target and returns early. Once awake, each server tick keeps a strong Strength effect on it and
 * either talks to the nearest player within 32 blocks or halts when there is none. On death it
 * grants a power and drops a blade for the killer or, failing that, for the nearest player.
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

public class ScarpReaverEntity extends class_1588 implements NightmareBoss {

    /**
     * Tracked booleans registered against this class. Their starting values are set in method_5693
     * below, so a new Reaver begins non-nightmare and dormant.
     */
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(ScarpReaverEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(ScarpReaverEntity.class, class_2943.field_13323);
    /**
     * Block position captured on the first awake server tick and not changed afterwards. It is not
     * written to NBT here, so after a reload it is captured again from wherever the entity then
     * stands.
     */
    private class_2338 lairCenter;
    /**
     * Radius in blocks used both by the per-tick nearest-player search and by the fallback reward
     * on death.
     */
    private static final int DETECT_RADIUS = 32;

    public ScarpReaverEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 50;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Waking needs the eye that matches the mode: a nightmare Reaver accepts only
        // NIGHTMARE_EYE and a normal one only EYE_OF_ANCESTORS. Any other item, or a boss that is
        // already awake, falls through to the inherited interaction, and the held stack is not
        // consumed here.
        class_1799 stack = player.method_5998(hand);
        if (this.field_6011.method_12789(DORMANT)) {
            if (isNightmare() && stack.method_7909() == ScarpBosses.NIGHTMARE_EYE) {
                this.field_6011.method_12778(DORMANT, false);
                player.method_7353(class_2561.method_43470("The Nightmare Lord has awakened!")
                        .method_27695(class_124.field_1079, class_124.field_1067), true);
                return class_1269.field_5812;
            } else if (!isNightmare() && stack.method_7909() == ScarpBosses.EYE_OF_ANCESTORS) {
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
            // The maximum is raised from the base 400 first, so that the heal to 1200 fits under
            // it. Setting nightmare to false leaves these raised values in place.
            method_5996(class_5134.field_23716).method_6192(1200.0);
            method_6033(1200.0f);
            method_5996(class_5134.field_23721).method_6192(25.0);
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
        readBossFlags(nbt);
        super.method_5749(nbt);
    }

    public static class_5132.class_5133 createScarpReaverAttributes() {
        // Base stats are 400 max health, 0.40 speed, 15 attack damage and a 64-block follow range.
        // setNightmare overrides health and damage later.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 400.0)
                .method_26868(class_5134.field_23719, 0.40)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence in the goal selector, and the two goals at 6 share a
        // priority.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));
        
        // Players are targeted at priority 1, ahead of the priority-2 goal added after it.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    @Override
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
        super.method_5964(random, localDifficulty);
        this.method_5673(class_1304.field_6173, new class_1799(ScarpBosses.SCARP_BLADE));
        // A drop chance of 0 keeps the held blade from dropping on death, so the only blade a kill
        // yields is the one method_6078 drops explicitly.
        this.field_6187[class_1304.field_6173.method_5927()] = 0.0f;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Everything below runs only on the logical server; clients see just the tracked flags.
        if (!this.method_37908().field_9236) {
            if (this.field_6011.method_12789(DORMANT)) {
                // While dormant the Reaver drops its path, keeps only vertical motion so it can
                // still fall, and clears its target. It then returns before the Strength and
                // dialogue steps.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_5980(null);
                return;
            }

            if (lairCenter == null) {
                lairCenter = this.method_24515();
            }

            // Keep Strength X applied constantly
            if (!this.method_6059(class_1294.field_5910)) {
                // The effect is reapplied only when missing, for 200 ticks at amplifier 9 (level
                // X), without particles but with its icon. Because the check runs every awake
                // tick, the effect never lapses.
                this.method_6092(new class_1293(class_1294.field_5910, 200, 9, false, false, true));
            }

            // Talk to a nearby player, or stand still when nobody is around
            class_1657 nearest = this.method_37908().method_18459(this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            boolean playerNearby = nearest != null;

            if (playerNearby) {
                // Dialogue is requested on every tick that a player is within 32 blocks.
                ScarpBosses.sendBossDialogue(this, nearest);
            } else {
                // With nobody in range it drops its path, zeroes horizontal motion and leaves
                // attacking mode, so it waits where it stands.
                this.method_5942().method_6340();
                this.method_18800(0, this.method_18798().field_1351, 0);
                this.method_19540(false);
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // A killing blow from a server player rewards that player. Any other death passes the same
        // message, power and blade to the nearest player within 32 blocks, and if there is none
        // nothing is granted or dropped.
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "scarp_reaver_power");
            player.method_7353(class_2561.method_43470("You have absorbed the Reaver's Might!")
                    .method_27695(class_124.field_1061, class_124.field_1067), true);
            // Drops a newly created SCARP_BLADE stack in the world at the Reaver's position.
            this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_BLADE));
            ScarpBosses.notifyBossDefeated(player, "scarp_reaver_power");
        } else {
            // Not killed by a player: reward the nearest player instead
            class_1657 nearest = this.method_37908().method_18459(this.method_23317(), this.method_23318(), this.method_23321(), DETECT_RADIUS, false);
            if (nearest instanceof class_3222 nearestPlayer) {
                ScarpBosses.grantPlayerPower(nearestPlayer, "scarp_reaver_power");
                nearestPlayer.method_7353(class_2561.method_43470("You have absorbed the Reaver's Might!")
                        .method_27695(class_124.field_1061, class_124.field_1067), true);
                this.method_5775((class_3218) this.method_37908(), new class_1799(ScarpBosses.SCARP_BLADE));
                ScarpBosses.notifyBossDefeated(nearestPlayer, "scarp_reaver_power");
            }
        }
    }
}

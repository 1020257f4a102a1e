/*
 * Handles use of an altar block holding one of two eyes to summon the next boss in the player's
 * progression. Only when world.field_9236 is false, the Eye of Ancestors walks a five-step chain
 * of power and mastery checks, and the Nightmare Eye requires full mastery of all five and then
 * uses the stored nightmare progress. The chosen index is mapped to an entity type, and the boss
 * is created, placed on top of the block, flagged if nightmare, and added to the world. Every path
 * returns class_1269.field_5812, whether or not anything spawned.
 */
package in.ZALVEZA.scarpbosses.block;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class ScarpAltarBlock extends class_2248 {
    public ScarpAltarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // When world.field_9236 is true the whole block is skipped and the method only returns the
        // shared result.
        if (!world.field_9236) {
            // Only the main-hand stack is checked, so an eye held in the off hand does nothing.
            class_1799 stack = player.method_5998(class_1268.field_5808);
            if (stack.method_7909() == ScarpBosses.EYE_OF_ANCESTORS || stack.method_7909() == ScarpBosses.NIGHTMARE_EYE) {
                PowerAccessor accessor = (PowerAccessor) player;
                boolean isNightmare = stack.method_7909() == ScarpBosses.NIGHTMARE_EYE;
                
                int bossToSummon = -1;

                if (isNightmare) {
                    // Requirement: All 5 normal powers at 100%
                    boolean allMastered = true;
                    // Mastery slots 0 through 4 must each be at least 100.0f. The first one below
                    // that stops the check.
                    for (int i = 0; i < 5; i++) {
                        if (accessor.getMastery(i) < 100.0f) {
                            allMastered = false;
                            break;
                        }
                    }

                    if (!allMastered) {
                        player.method_7353(class_2561.method_43470("You must master all 5 normal powers to 100% to enter Nightmare mode!").method_27695(class_124.field_1079, class_124.field_1067), true);
                        return class_1269.field_5812;
                    }

                    // Summon Nightmare Lords progressively 0-4
                    bossToSummon = accessor.getNightmareProgress();

                    if (bossToSummon > 4) {
                        player.method_7353(class_2561.method_43470("You have already conquered all Nightmare Lords!").method_27692(class_124.field_1065), true);
                        return class_1269.field_5812;
                    }
                } else {
                    // Normal progression 0-4
                    if (!accessor.hasPhantomPower()) {
                        // The first branch that matches wins. For example, a player who has the
                        // Phantom power, has mastery 0 at 100 and lacks the Construct power gets
                        // index 1. With mastery 0 at 60 the later checks normally fail until
                        // mastery 4 is below 100 and the player is told to keep mastering.
                        bossToSummon = 0;
                    } else if (accessor.getMastery(0) >= 100.0f && !accessor.hasConstructPower()) {
                        bossToSummon = 1;
                    } else if (accessor.getMastery(1) >= 100.0f && !accessor.hasReaverPower()) {
                        bossToSummon = 2;
                    } else if (accessor.getMastery(2) >= 100.0f && !accessor.hasGenupgradePower()) {
                        bossToSummon = 3;
                    } else if (accessor.getMastery(3) >= 100.0f && !accessor.hasHobbyPower()) {
                        bossToSummon = 4;
                    } else if (accessor.getMastery(4) < 100.0f) {
                        player.method_7353(class_2561.method_43470("You must master your current power to 100% before you can progress further!").method_27692(class_124.field_1054), true);
                        return class_1269.field_5812;
                    }
                }

                // An index of -1 here means the player holds all five powers and has mastery 4 at
                // 100 or more, so the message below is shown.
                if (bossToSummon != -1) {
                    class_1299<?> type = getBossType(bossToSummon);
                    if (type != null) {
                        // The boss is created with spawn reason class_3730.field_16467 and cast to
                        // class_1588. A null result skips spawning and falls through to the shared
                        // return.
                        class_1588 boss = (class_1588) type.method_5883(world, class_3730.field_16467);
                        if (boss != null) {
                            // Centres the boss on the block horizontally and stands it one block
                            // up, on the altar's top face, with zero yaw and pitch.
                            boss.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0, 0);
                            
                            if (isNightmare) {
                                // Nightmare flags are set before the boss is added to the world. A
                                // type that is not a NightmareBoss still spawns, just unflagged.
                                if (boss instanceof NightmareBoss nb) {
                                    nb.setNightmare(true);
                                    nb.setDormant(false);
                                }
                                player.method_7353(class_2561.method_43470("A Nightmare Lord has been summoned and is active!").method_27695(class_124.field_1079, class_124.field_1067), true);
                            } else {
                                player.method_7353(class_2561.method_43470("A Scarp Lord has been summoned! Right-click it with the Eye of the Ancestors to awaken it.").method_27695(class_124.field_1061, class_124.field_1067), true);
                            }
                            world.method_8649(boss);
                            return class_1269.field_5812;
                        }
                    }
                } else {
                    player.method_7353(class_2561.method_43470("You must master your current power before awakening the next Lord.").method_27692(class_124.field_1054), true);
                }
            }
        }
        return class_1269.field_5812;
    }

    /**
     * The index order Phantom, Construct, Reaver, Genupgrade, Hobby matches the power and mastery
     * order checked above. Any other index yields null.
     */
    private class_1299<?> getBossType(int index) {
        return switch (index) {
            case 0 -> ScarpBosses.SCARP_PHANTOM;
            case 1 -> ScarpBosses.SCARP_CONSTRUCT;
            case 2 -> ScarpBosses.SCARP_REAVER;
            case 3 -> ScarpBosses.SCARP_GENUPGRADE;
            case 4 -> ScarpBosses.SCARP_HOBBY;
            default -> null;
        };
    }
}

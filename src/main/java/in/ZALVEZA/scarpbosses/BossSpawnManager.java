/*
 * Runs a per-player chain of boss fights in the overworld. On each world tick, for every player
 * there, it counts down a spawn cooldown and waits while that player's tracked boss still lives.
 * Otherwise it builds the arena for the player's current phase, only the first time that phase
 * needs one, and spawns that phase's boss there. Three static maps keyed by player UUID hold the
 * shared state: the phase, the UUID of the live boss and the remaining cooldown ticks.
 * onBossDefeated moves a player to the next phase and clears tracking, and arena centers are
 * stored on the player through PowerAccessor so that each arena is built once and reused.
 */
package in.ZALVEZA.scarpbosses;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1533;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

public final class BossSpawnManager {

    public enum Phase {
        PHANTOM, CONSTRUCT, REAVER, GENUPGRADE, HOBBY,
        BLAZE_LORD, FROST_KING, VOID_STALKER, STORM_TITAN,
        JUNGLE_STINGER, DESERT_WRAITH, DEEP_SEA_TERROR, MAGMA_COLOSSUS,
        SHADOW_ASSASSIN, ANCIENT_GOLEM, DONE
    }

    /**
     * A player with no entry counts as PHANTOM, because both readers use getOrDefault with that
     * value.
     */
    private static final Map<UUID, Phase> playerPhase = new HashMap<>();
    /**
     * Maps a player UUID to the UUID of the boss being watched for them; the entry is removed on
     * defeat, on clearArenaForNextPhase, or when the entity can no longer be found alive.
     */
    private static final Map<UUID, UUID> activeBoss = new HashMap<>();
    /**
     * Ticks left before a player may be given another spawn: 600 after a successful spawn, 0 after
     * a defeat, and lowered by one on each overworld tick the player is present for.
     */
    private static final Map<UUID, Integer> spawnCooldown = new HashMap<>();

    public static void register() {
        // The handler runs at the end of every world's tick, and onWorldTick itself drops all
        // worlds but the overworld.
        ServerTickEvents.END_WORLD_TICK.register(BossSpawnManager::onWorldTick);
    }

    /**
     * The next phase depends only on the power id, not on the current phase. For example,
     * "extra_power_3" sets JUNGLE_STINGER even for a player stored at PHANTOM. An unknown id keeps
     * the current phase, or PHANTOM when none is stored, but still writes it back.
     */
    public static void onBossDefeated(UUID playerId, String powerId) {
        Phase current = playerPhase.getOrDefault(playerId, Phase.PHANTOM);
        Phase next = current;
        switch (powerId) {
            case "scarp_phantom_power" -> next = Phase.CONSTRUCT;
            case "scarp_construct_power" -> next = Phase.REAVER;
            case "scarp_reaver_power" -> next = Phase.GENUPGRADE;
            case "scarp_genupgrade_power" -> next = Phase.HOBBY;
            case "scarp_hobby_power" -> next = Phase.BLAZE_LORD;
            case "extra_power_0" -> next = Phase.FROST_KING;
            case "extra_power_1" -> next = Phase.VOID_STALKER;
            case "extra_power_2" -> next = Phase.STORM_TITAN;
            case "extra_power_3" -> next = Phase.JUNGLE_STINGER;
            case "extra_power_4" -> next = Phase.DESERT_WRAITH;
            case "extra_power_5" -> next = Phase.DEEP_SEA_TERROR;
            case "extra_power_6" -> next = Phase.MAGMA_COLOSSUS;
            case "extra_power_7" -> next = Phase.SHADOW_ASSASSIN;
            case "extra_power_8" -> next = Phase.ANCIENT_GOLEM;
            case "extra_power_9" -> next = Phase.DONE;
            default -> { }
        }
        // Clearing the boss and zeroing the cooldown lets the player pass both gates on the next
        // overworld tick, so the next phase's arena and boss are handled at once.
        playerPhase.put(playerId, next);
        activeBoss.remove(playerId);
        spawnCooldown.put(playerId, 0);
    }

    /**
     * Only the boss tracking is dropped; phase, cooldown and stored arena centers stay. Once the
     * cooldown reaches 0, the same phase's boss is spawned again at its existing arena.
     */
    public static void clearArenaForNextPhase(UUID playerId) {
        activeBoss.remove(playerId);
    }

    private static void onWorldTick(class_3218 world) {
        // Every world whose key path is not "overworld" returns here, so cooldowns only count down
        // while the player is in this world's player list.
        if (!world.method_27983().method_29177().method_12832().equals("overworld")) return;

        for (class_3222 anchor : world.method_18456()) {
            UUID pid = anchor.method_5667();
            PowerAccessor accessor = (PowerAccessor) anchor;

            // The cooldown gate comes first: after a spawn, 600 ticks pass before the alive check
            // below even runs.
            int cd = spawnCooldown.getOrDefault(pid, 0);
            if (cd > 0) {
                spawnCooldown.put(pid, cd - 1);
                continue;
            }

            // A tracked boss that is found and passes method_5805 blocks a new spawn. Otherwise
            // the entry is forgotten and a replacement is spawned in this same tick.
            UUID active = activeBoss.get(pid);
            if (active != null) {
                class_1297 e = world.method_14190(active);
                if (e != null && e.method_5805()) continue;
                activeBoss.remove(pid);
            }

            Phase phase = playerPhase.getOrDefault(pid, Phase.PHANTOM);
            // Players at DONE never get a boss spawned; at most they get an item frame.
            if (phase == Phase.DONE) {
                // All phases done — check mastery of the first five powers
                boolean allMastered = true;
                // Mastery slots 0 to 4 must each reach 100.0f; one lower slot stops this tick's
                // work, and the check repeats on the next tick.
                for (int i = 0; i < 5; i++) {
                    if (accessor.getMastery(i) < 100.0f) { allMastered = false; break; }
                }
                if (!allMastered) continue;

                int nightmareStep = accessor.getNightmareProgress();
                // The step is capped at index 4: step 0 gives PHANTOM, step 2 gives REAVER, and
                // step 9 gives HOBBY.
                Phase nightmarePhase = Phase.values()[Math.min(nightmareStep, 4)];

                // Place an item frame near an existing arena, if none is there yet
                Map<String, class_2338> centers = accessor.getArenaCenters();
                // A frame is placed only next to an arena that was already built for that phase;
                // this branch never builds one.
                if (centers.containsKey(nightmarePhase.name())) {
                    class_2338 center = centers.get(nightmarePhase.name());
                    // The frame spot is 2 above and 8 south of the arena center (positive z), so the
                    // north-facing frame hangs on the inside of the wall; whatever block is there is
                    // replaced with air so the frame can occupy it.
                    class_2338 framePos = center.method_10069(0, 2, 8);
                    if (!world.method_8320(framePos).method_26215()) {
                        world.method_8501(framePos, class_2246.field_10124.method_9564());
                    }
                    // Any class_1533 in the box grown by 2.0 counts, since the predicate accepts
                    // everything, so ticks repeating this branch do not stack frames; only a
                    // missing frame is added again.
                    List<class_1533> frames = world.method_8390(class_1533.class,
                        new class_238(framePos).method_1014(2.0), existing -> true);
                    if (frames.isEmpty()) {
                        class_1533 frame = new class_1533(world, framePos, class_2350.field_11043);
                        world.method_8649(frame);
                    }
                }
                continue;
            }

            // Horizontal distance from the player to the center of a newly built arena.
            int blocksRadius = 48;
            // Build the arena lazily the first time a phase needs it
            Map<String, class_2338> centers = accessor.getArenaCenters();
            class_2338 center = centers.get(phase.name());
            if (center == null) {
                // A random angle puts the center on a circle of radius 48 around the player: angle
                // π/2 gives dx 0 and dz 48, and angle π gives dx -48 and dz 0. Rounding keeps the
                // offsets whole blocks.
                double angle = world.method_8409().method_43058() * Math.PI * 2;
                int dx = (int) Math.round(Math.cos(angle) * blocksRadius);
                int dz = (int) Math.round(Math.sin(angle) * blocksRadius);
                class_2338 target = anchor.method_24515().method_10069(dx, 0, dz);
                // The center's y comes from the method_8598 lookup at the target column, not from
                // the player's own y.
                center = world.method_8598(class_2902.class_2903.field_13202, target);

                switch (phase) {
                    case PHANTOM -> buildPhantomLair(world, center);
                    case CONSTRUCT -> buildConstructLair(world, center);
                    case REAVER -> buildReaverLair(world, center);
                    case GENUPGRADE -> buildGenupgradeLair(world, center);
                    case HOBBY -> buildHobbyLair(world, center);
                    case BLAZE_LORD -> buildLair(world, center,
                        class_2246.field_10515, class_2246.field_10092, class_2246.field_10205);
                    case FROST_KING -> buildLair(world, center,
                        class_2246.field_10491, class_2246.field_10225, class_2246.field_10384);
                    case VOID_STALKER -> buildLair(world, center,
                        class_2246.field_10471, class_2246.field_10540, class_2246.field_22423);
                    case STORM_TITAN -> buildLair(world, center,
                        class_2246.field_10340, class_2246.field_10445, class_2246.field_10085);
                    case JUNGLE_STINGER -> buildLair(world, center,
                        class_2246.field_28681, class_2246.field_37576, class_2246.field_46283);
                    case DESERT_WRAITH -> buildLair(world, center,
                        class_2246.field_9979, class_2246.field_10292, class_2246.field_10415);
                    case DEEP_SEA_TERROR -> buildLair(world, center,
                        class_2246.field_10135, class_2246.field_10006, class_2246.field_10297);
                    case MAGMA_COLOSSUS -> buildLair(world, center,
                        class_2246.field_22091, class_2246.field_23151, class_2246.field_22109);
                    case SHADOW_ASSASSIN -> buildLair(world, center,
                        class_2246.field_10010, class_2246.field_10075, class_2246.field_10146);
                    case ANCIENT_GOLEM -> buildLair(world, center,
                        class_2246.field_28888, class_2246.field_27165, class_2246.field_10201);
                    default -> { }
                }
                accessor.setArenaCenter(phase.name(), center);
            }

            class_2338 spawnPos = center.method_10086(2);
            UUID spawned = null;
            switch (phase) {
                case PHANTOM -> spawned = spawn(world, spawnPos, ScarpBosses.SCARP_PHANTOM);
                case CONSTRUCT -> spawned = spawn(world, spawnPos, ScarpBosses.SCARP_CONSTRUCT);
                case REAVER -> spawned = spawn(world, spawnPos, ScarpBosses.SCARP_REAVER);
                case GENUPGRADE -> spawned = spawn(world, spawnPos, ScarpBosses.SCARP_GENUPGRADE);
                case HOBBY -> spawned = spawn(world, spawnPos, ScarpBosses.SCARP_HOBBY);
                case BLAZE_LORD -> spawned = spawn(world, spawnPos, ScarpBosses.BLAZE_LORD);
                case FROST_KING -> spawned = spawn(world, spawnPos, ScarpBosses.FROST_KING);
                case VOID_STALKER -> spawned = spawn(world, spawnPos, ScarpBosses.VOID_STALKER);
                case STORM_TITAN -> spawned = spawn(world, spawnPos, ScarpBosses.STORM_TITAN);
                case JUNGLE_STINGER -> spawned = spawn(world, spawnPos, ScarpBosses.JUNGLE_STINGER);
                case DESERT_WRAITH -> spawned = spawn(world, spawnPos, ScarpBosses.DESERT_WRAITH);
                case DEEP_SEA_TERROR -> spawned = spawn(world, spawnPos, ScarpBosses.DEEP_SEA_TERROR);
                case MAGMA_COLOSSUS -> spawned = spawn(world, spawnPos, ScarpBosses.MAGMA_COLOSSUS);
                case SHADOW_ASSASSIN -> spawned = spawn(world, spawnPos, ScarpBosses.SHADOW_ASSASSIN);
                case ANCIENT_GOLEM -> spawned = spawn(world, spawnPos, ScarpBosses.ANCIENT_GOLEM);
                default -> { }
            }
            // Only a successful spawn starts tracking and the 600-tick cooldown. A null result
            // sets neither, so the spawn is retried on the next tick without rebuilding, since the
            // center is already stored.
            if (spawned != null) {
                activeBoss.put(pid, spawned);
                spawnCooldown.put(pid, 600);
            }
        }
    }

    /**
     * Returns the new boss's UUID, or null when method_5888 yields no entity. The entity is added
     * to the world before its UUID is returned, and the empty consumer applies no extra setup.
     */
    private static UUID spawn(class_3218 world, class_2338 pos, class_1299<?> type) {
        class_1297 e = type.method_5888(world, entity -> {}, pos, class_3730.field_16461, false, false);
        if (e == null) return null;
        world.method_8649(e);
        return e.method_5667();
    }

    /**
     * Builds a round arena in a fixed order: it clears a box, lays a floor disc, raises a wall
     * ring and four accent pillars, and then places the altar.
     */
    private static void buildLair(class_3218 world, class_2338 center,
            class_2248 floor, class_2248 wall, class_2248 accent) {
        int radius = 10;
        int height = 8;

        // The cleared box spans -12..12 in x and z and -2..12 in y, which is 25*25*15 = 9375
        // positions. Each block is broken without drops and then set to air, so the later steps
        // start from empty space.
        for (int x = -radius - 2; x <= radius + 2; x++) {
            for (int z = -radius - 2; z <= radius + 2; z++) {
                for (int y = -2; y <= height + 4; y++) {
                    class_2338 p = center.method_10069(x, y, z);
                    world.method_22352(p, false);
                    world.method_8501(p, class_2246.field_10124.method_9564());
                }
            }
        }

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Only cells with x²+z² ≤ 100 get floor: (8,6) gives 100 and is included, while
                // (8,7) gives 113 and is skipped.
                int r2 = x*x + z*z;
                if (r2 > radius*radius) continue;
                class_2338 p = center.method_10069(x, 0, z);
                world.method_8501(p, floor.method_9564());
                // Cells with 81 ≤ r2 ≤ 100 also get an 8-high wall column: (9,0) at 81 gets one,
                // while (8,4) at 80 is floor only.
                if (r2 >= (radius-1)*(radius-1)) {
                    for (int y = 1; y <= height; y++) {
                        world.method_8501(p.method_10086(y), wall.method_9564());
                    }
                }
            }
        }

        // The four pillars stand at the edge points on the axes, and their y runs from 1 to 10, so
        // they replace the wall there and rise 2 above it.
        for (int[] o : new int[][]{{radius,0},{-radius,0},{0,radius},{0,-radius}}) {
            class_2338 p = center.method_10069(o[0], 0, o[1]);
            for (int y = 1; y <= height + 2; y++) {
                world.method_8501(p.method_10086(y), accent.method_9564());
            }
        }

        // The altar is placed last so that no later step overwrites it.
        world.method_8501(center.method_10084(), ScarpBosses.SCARP_ALTAR.method_9564());
    }

    /**
     * Each of the first five phases has its own fixed palette, passed in floor, wall, accent
     * order; the other phases pass their palettes to buildLair directly in the switch.
     */
    private static void buildPhantomLair(class_3218 world, class_2338 center) {
        buildLair(world, center, class_2246.field_22090, class_2246.field_10114, class_2246.field_10540);
    }
    private static void buildConstructLair(class_3218 world, class_2338 center) {
        buildLair(world, center, class_2246.field_10056, class_2246.field_10416, class_2246.field_10552);
    }
    private static void buildReaverLair(class_3218 world, class_2338 center) {
        buildLair(world, center, class_2246.field_10266, class_2246.field_9986, class_2246.field_23880);
    }
    private static void buildGenupgradeLair(class_3218 world, class_2338 center) {
        buildLair(world, center, class_2246.field_10286, class_2246.field_10505, class_2246.field_10462);
    }
    private static void buildHobbyLair(class_3218 world, class_2338 center) {
        buildLair(world, center, class_2246.field_10153, class_2246.field_10044, class_2246.field_10205);
    }
}

/*
 * Boots a server, moves its first player from another dimension into the overworld, and checks
 * over many ticks how arenas and bosses appear around that player. The first phase's arena and
 * boss are built on entry. A boss that goes missing returns after a cooldown without the arena
 * being rebuilt. A defeat moves on to the next phase's arena. The final phase hangs one frame once
 * five masteries are full. Arena centres are read from the player's PowerAccessor map, keyed by
 * phase name, and every block check is relative to one of those centres. The single test must run
 * its steps in order, because each step uses the state and tick count left by the one before.
 */
package in.ZALVEZA.scarpbosses;

import static in.ZALVEZA.scarpbosses.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.standin.Launch;
import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Each phase's arena, built once about 48 blocks away, with its boss, in the overworld only. */
class ArenaTest {
    /**
     * Lists every class_1588 entity in the box around the spot two blocks above the centre, grown
     * by one block on each side; that is where the boss is expected to stand (y 66 when the centre
     * is at y 64).
     */
    private static List<class_1588> bossesAt(class_3218 world, class_2338 center) {
        return world.method_8390(class_1588.class, new class_238(center.method_10086(2)).method_1014(1), boss -> true);
    }

    /**
     * Reads the block at an offset from the arena centre, so layout checks hold wherever the ring
     * placement put the arena.
     */
    private static class_2248 block(class_3218 world, class_2338 center, int x, int y, int z) {
        return world.method_8320(center.method_10069(x, y, z)).getBlock();
    }

    @Test
    void eachPhaseGetsItsArenaAndBossThenACooldownAndTheDonePhaseAFrame() {
        // Relies on the booted server already having a player at index 0.
        MinecraftServer server = Launch.boot();
        class_3218 overworld = server.getOverworld();
        class_3222 player = server.getPlayers().get(0);
        PowerAccessor powers = (PowerAccessor) player;

        // Other worlds get nothing.
        class_3218 nether = server.getWorld(class_1937.NETHER);
        // Ticking in the nether first proves that arenas come only from the overworld: no centre
        // is recorded and no class_1588 exists in a wide column around the origin there.
        player.method_48105(nether, 0.5, 64, 0.5, Set.of(), 0, 0, true);
        tick(3);
        assertTrue(powers.getArenaCenters().isEmpty() && nether.method_8390(class_1588.class, new class_238(0, -64, 0, 1, 320, 1).method_1014(100), e -> true).isEmpty());
        player.method_48105(overworld, 0.5, 64, 0.5, Set.of(), 0, 0, true);

        // One tick after entering the overworld is enough for the first phase's centre to be
        // recorded and its arena built.
        tick(1);
        class_2338 center = powers.getArenaCenters().get("PHANTOM");
        assertEquals(64, center.method_10264());
        // The centre lies about 48 blocks from the origin in the horizontal plane; the window from
        // 47 to 49.5 allows for block rounding of a point on that ring.
        double distance = Math.hypot(center.method_10263(), center.method_10260());
        assertTrue(distance > 47 && distance < 49.5, "distance " + distance);
        // Samples the layout: the floor at the centre and off-centre, a block at (6, 8, 8) with
        // air above it, a wall block at (-10, 10, 0), open air at (3, 1, 3), and the altar one
        // block above the centre.
        assertSame(class_2246.field_22090, block(overworld, center, 0, 0, 0));
        assertSame(class_2246.field_22090, block(overworld, center, 3, 0, -5));
        assertSame(class_2246.field_10114, block(overworld, center, 6, 8, 8));
        assertSame(class_2246.field_10124, block(overworld, center, 6, 9, 8));
        assertSame(class_2246.field_10540, block(overworld, center, -10, 10, 0));
        assertSame(class_2246.field_10124, block(overworld, center, 3, 1, 3));
        assertSame(ScarpBosses.SCARP_ALTAR, block(overworld, center, 0, 1, 0));
        class_1588 phantom = bossesAt(overworld, center).get(0);
        assertSame(ScarpBosses.SCARP_PHANTOM, phantom.method_5864());
        assertEquals(new class_243(center.method_10263() + 0.5, 66, center.method_10260() + 0.5), phantom.method_19538());

        // A boss that is gone comes back on the same arena, not rebuilt, once 600 ticks have passed.
        overworld.method_8501(center.method_10069(3, 1, 3), class_2246.field_10340.method_9564());
        phantom.method_31472();
        // At 600 ticks the boss is still absent, and on tick 601 it is back, which pins the
        // cooldown boundary.
        tick(600);
        assertTrue(bossesAt(overworld, center).isEmpty());
        tick(1);
        assertEquals(1, bossesAt(overworld, center).size());
        assertSame(class_2246.field_10340, block(overworld, center, 3, 1, 3));

        // After a defeat the next phase's arena and boss follow at once.
        player.method_5808(0.5, 64, 0.5, 0, 0);
        class_1297 boss = bossesAt(overworld, center).get(0);
        // 10,000 damage from a player attack kills in one hit, so the defeat is credited to this
        // player.
        boss.method_64397(overworld, overworld.method_48963().playerAttack(player), 10_000);
        tick(1);
        class_2338 construct = powers.getArenaCenters().get("CONSTRUCT");
        assertSame(class_2246.field_10056, block(overworld, construct, 0, 0, 0));
        assertSame(ScarpBosses.SCARP_CONSTRUCT, bossesAt(overworld, construct).get(0).method_5864());

        // DONE: nothing until powers 0-4 are mastered, then a frame on the wall of the arena of the
        // nightmare progress, which the Phantom's defeat moved to 1 (the Construct's); it stays hung.
        BossSpawnManager.onBossDefeated(player.method_5667(), "extra_power_9");
        class_238 frameSpot = new class_238(construct.method_10069(0, 2, 8)).method_1014(1);
        tick(2);
        assertTrue(overworld.method_8390(class_1533.class, frameSpot, frame -> true).isEmpty());
        // Mastery 100 on powers 0 to 4 is the condition; two ticks later exactly one frame hangs
        // there.
        for (int i = 0; i < 5; i++) powers.setMastery(i, 100);
        tick(2);
        List<class_1533> frames = overworld.method_8390(class_1533.class, frameSpot, frame -> true);
        assertEquals(1, frames.size());
        // Three more ticks give the same list, so the frame is neither re-created nor duplicated
        // on later ticks.
        tick(3);
        assertEquals(frames, overworld.method_8390(class_1533.class, frameSpot, frame -> true));
    }
}

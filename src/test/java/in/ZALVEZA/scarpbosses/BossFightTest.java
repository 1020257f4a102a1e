/*
 * Checks each boss's own per-tick behaviour after it is woken, plus the Hobby's tigers. The game
 * is booted once for the class. Before each test the player's position, health, motion, three
 * effects and messages are reset. After each test the spawned entities, every other non-player
 * entity within 40 blocks and all placed blocks are discarded, then one tick lets the removals
 * apply. awake spawns a boss on the x axis at a chosen distance and has the player use the Eye on
 * it, so most assertions count ticks from that wake-up. RAISED holds each boss's nightmare health
 * and attack and feeds both nightmare tests.
 */
package in.ZALVEZA.scarpbosses;

import static in.ZALVEZA.scarpbosses.TestGame.lastText;
import static in.ZALVEZA.scarpbosses.TestGame.player;
import static in.ZALVEZA.scarpbosses.TestGame.tick;
import static in.ZALVEZA.scarpbosses.TestGame.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.ZALVEZA.scarpbosses.entity.ScarpHobbyEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpTigerEntity;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each boss's own tick behaviour once woken with its eye, with a player as its target, and the Hobby Tigers. */
class BossFightTest {
    /**
     * Entities added here are discarded after each test; this includes bosses re-fetched after a
     * reload, which are new objects.
     */
    private final List<class_1297> spawned = new ArrayList<>();
    private class_3222 player;

    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @BeforeEach
    void freshPlayer() {
        player = player();
        player.method_5808(0.5, 64, 0.5, 0, 0);
        // Health is reset to 20 because the health checks below (16, 14, 10) are counted down from
        // it.
        player.method_6033(20);
        player.method_18800(0, 0, 0);
        // Clears the three effects that the Frost King and Void Stalker checks read, so an effect
        // left by another test cannot satisfy an assertion.
        List.of(class_1294.field_5909, class_1294.field_5901, class_1294.field_38092).forEach(player::method_6016);
        player.getMessages().clear();
    }

    @AfterEach
    void clearUp() {
        spawned.forEach(class_1297::method_31472);
        // Searches a 300-block box and then keeps only entities within 40 blocks, never the
        // player; this also catches fireballs, tigers and other entities the bosses made
        // themselves.
        world().method_8390(class_1297.class, new class_238(player.method_24515()).method_1014(300), e -> !(e instanceof class_3222))
            .stream().filter(e -> e.method_19538().method_1022(player.method_19538()) < 40).forEach(class_1297::method_31472);
        // Clears placed blocks such as lava, vines and water, so the next test's block checks
        // start from an empty world.
        world().getBlocks().clear();
        tick(1);
    }

    /**
     * Puts the boss at x = 0.5 + distance, on a block centre in line with the player, then has the
     * player interact with it while holding the Eye. A negative distance puts it on the other
     * side.
     */
    private <T extends class_1297> T awake(class_1299<T> type, double distance) {
        T boss = TestGame.spawn(type, 0.5 + distance, 64, 0.5);
        TestGame.hold(player, ScarpBosses.EYE_OF_ANCESTORS);
        ((class_1308) boss).interact(player, class_1268.field_5808);
        spawned.add(boss);
        return boss;
    }

    /**
     * Gives the method_5578 level of effect field_5910, or -1 when the effect is absent, so a
     * level assertion also fails when the effect is missing entirely.
     */
    private static int strength(class_1309 entity) {
        return entity.method_6059(class_1294.field_5910) ? entity.method_6112(class_1294.field_5910).method_5578() : -1;
    }

    @Test
    void reaverAndConstructKeepStrengthAndAPhantomInNightmarePushesNightmareModeOntoThePlayer() {
        // The reaver and construct sit 3 blocks either side of the player. One tick after waking
        // they hold levels 9 and 4, and the reaver targets the player.
        class_1588 reaver = awake(ScarpBosses.SCARP_REAVER, 3);
        class_1588 construct = awake(ScarpBosses.SCARP_CONSTRUCT, -3);
        tick(1);
        assertEquals(9, strength(reaver));
        assertEquals(4, strength(construct));
        assertSame(player, reaver.method_5968());

        ((NightmareBoss) awake(ScarpBosses.SCARP_PHANTOM, 20)).setNightmare(true);
        tick(2);
        assertTrue(((PowerAccessor) player).isNightmareMode());
        assertTrue(((PowerAccessor) TestGame.client().field_1724).isNightmareMode());
    }

    @Test
    void genupgradeTeleportsBesideThePlayerEvery100TicksAndKeepsItsBuffs() {
        class_1588 genupgrade = awake(ScarpBosses.SCARP_GENUPGRADE, 20);
        // At tick 99 the genupgrade is still at its spawn x of 20.5. On tick 100 it stands within
        // one block of the player on both axes, at the player's height.
        tick(99);
        assertEquals(20.5, genupgrade.method_23317());
        assertEquals(4, strength(genupgrade));
        assertTrue(genupgrade.method_6059(class_1294.field_5924));
        tick(1);
        assertTrue(Math.abs(genupgrade.method_23317() - 0.5) <= 1 && Math.abs(genupgrade.method_23321() - 0.5) <= 1);
        assertEquals(64, genupgrade.method_23318());
    }

    @Test
    void hobbySummonsOneTigerOfItsOwnAndRefreshesItsEffectsEvery80Ticks() {
        ScarpHobbyEntity hobby = awake(ScarpBosses.SCARP_HOBBY, 10);
        // After 80 ticks there is exactly one tiger, two blocks along x from the hobby, and the
        // hobby carries effect levels 11, 3 and 2.
        tick(80);
        List<ScarpTigerEntity> tigers = world().method_8390(ScarpTigerEntity.class, hobby.method_5829().method_1014(5), t -> true);
        assertEquals(1, tigers.size());
        assertEquals(hobby.method_23317() + 2, tigers.get(0).method_23317());
        assertEquals(11, hobby.method_6112(class_1294.field_5913).method_5578());
        assertEquals(3, strength(hobby));
        assertEquals(2, hobby.method_6112(class_1294.field_5924).method_5578());
    }

    @Test
    void blazeLordShootsFireballsEvery40TicksAndSetsLavaAtThePlayersFeet() {
        class_1588 blazeLord = awake(ScarpBosses.BLAZE_LORD, 5);
        // The first fireball comes on the first tick with negative x velocity, towards the player
        // at the smaller x, and lava appears at the player's feet.
        tick(1);
        List<class_1677> fireballs = world().method_8390(class_1677.class, blazeLord.method_5829().method_1014(3), f -> true);
        assertEquals(1, fireballs.size());
        assertSame(blazeLord, fireballs.get(0).getOwner());
        assertTrue(fireballs.get(0).method_18798().field_1352 < 0);
        assertSame(class_2246.field_10164, world().method_8320(player.method_24515()).getBlock());
        // The lava is removed so the next check shows whether it returns. At tick 40 a second
        // fireball appears, but the player's block stays air.
        world().method_8501(player.method_24515(), class_2246.field_10124.method_9564());
        tick(39);
        assertEquals(1, world().method_8390(class_1677.class, blazeLord.method_5829().method_1014(3), f -> true).size());
        tick(1);
        assertEquals(2, world().method_8390(class_1677.class, blazeLord.method_5829().method_1014(3), f -> true).size());
        assertTrue(world().method_22347(player.method_24515()));
    }

    @Test
    void frostKingFreezesThenHurtsAndVoidStalkerDarkens() {
        awake(ScarpBosses.FROST_KING, 10);
        // One tick after waking, the player holds effect levels 10 and 5 and gets the freeze
        // message. After 20 ticks in all, health is 16 of 20.
        tick(1);
        assertEquals(10, player.method_6112(class_1294.field_5909).method_5578());
        assertEquals(5, player.method_6112(class_1294.field_5901).method_5578());
        assertEquals("The Frost King has frozen you!", lastText(player));
        tick(19);
        assertEquals(16, player.getHealth());
        // Discards the king and clears field_5909, so the level 9 checked next can only come from
        // the Void Stalker.
        spawned.forEach(class_1297::method_31472);
        player.method_6016(class_1294.field_5909);

        awake(ScarpBosses.VOID_STALKER, 15);
        tick(1);
        assertTrue(player.method_6059(class_1294.field_38092));
        assertEquals(9, player.method_6112(class_1294.field_5909).method_5578());
        assertEquals("The Void Stalker has consumed your light!", lastText(player));
    }

    @Test
    void stormTitanLiftsJungleStingerEntanglesAndDeepSeaTerrorFloodsAndStrikes() {
        awake(ScarpBosses.STORM_TITAN, 10);
        tick(1);
        // The titan sets the player's vertical velocity to exactly 2.5 and sets field_6037.
        assertEquals(2.5, player.method_18798().field_1351);
        assertTrue(player.field_6037);
        spawned.forEach(class_1297::method_31472);

        awake(ScarpBosses.JUNGLE_STINGER, 8);
        tick(1);
        // The stinger fills all nine blocks at the player's feet level, the 3x3 around them, with
        // one block type.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) assertSame(class_2246.field_10597, world().method_8320(player.method_24515().method_10069(x, 0, z)).getBlock());
        }
        assertEquals("Entangled in vines!", lastText(player));
        spawned.forEach(class_1297::method_31472);
        // Clears the vines so the water check below sees only blocks the terror placed.
        world().getBlocks().clear();

        // Zeroes the lift left over from the titan, so the negative x velocity below comes only
        // from the terror's push.
        player.method_18800(0, 0, 0);
        class_1588 terror = awake(ScarpBosses.DEEP_SEA_TERROR, 6);
        tick(1);
        class_2338 feet = terror.method_24515();
        // Water is placed 5 along x and -5 along z from the terror's own position, not the
        // player's. The player is pushed towards negative x, away from the terror at x 6.5, and
        // drops to 10 health.
        assertSame(class_2246.field_10382, world().method_8320(feet.method_10069(5, 0, -5)).getBlock());
        assertTrue(player.method_18798().field_1352 < 0);
        assertEquals(10, player.getHealth());
        assertEquals("Hit by a massive water wave!", lastText(player));
    }

    @Test
    void shadowAssassinMergesWithThePlayersShadowFollowsAndHurts() {
        class_1588 assassin = awake(ScarpBosses.SHADOW_ASSASSIN, 3);
        // One tick after waking, the assassin has effect field_5905 and sends the merge message.
        // After the player moves, it takes the player's exact position on the next tick.
        tick(1);
        assertTrue(assassin.method_6059(class_1294.field_5905));
        assertEquals("The Shadow Assassin has merged with your shadow!", lastText(player));
        player.method_5814(6.5, 64, 6.5);
        tick(1);
        assertEquals(player.method_19538(), assassin.method_19538());
        // 40 ticks after the merge, health is 14 of 20.
        tick(39);
        assertEquals(14, player.getHealth());
        // Health is topped up every tick so the player survives the 161 ticks; by then the merge
        // effect has run out.
        for (int i = 0; i < 161; i++) {
            player.method_6033(20);
            tick(1);
        }
        assertFalse(assassin.method_6059(class_1294.field_5905));
    }

    @Test
    void aShadowMergeEndsWhenItsPlayerIsNoLongerTheTarget() {
        class_1588 assassin = awake(ScarpBosses.SHADOW_ASSASSIN, 3);
        tick(1);
        // A second player, 20 blocks away, is nearer once the first moves to x 200.5, so the
        // assassin takes the new player as its target. The merge effect ends, and the assassin
        // stays at x 0.5 where it followed the first player instead of going to x 200.5.
        class_3222 other = player.method_5682().joinPlayer(UUID.randomUUID(), "Other");
        other.method_5814(20.5, 64, 0.5);
        player.method_5814(200.5, 64, 0.5);
        tick(1);
        assertSame(other, assassin.method_5968());
        assertFalse(assassin.method_6059(class_1294.field_5905));
        assertEquals(0.5, assassin.method_23317());
        // Disconnecting the extra player keeps later tests to a single player.
        player.method_5682().disconnect(other);
    }

    /** Each boss with its nightmare health and attack. */
    private static final Map<class_1299<?>, double[]> RAISED = Map.ofEntries(Map.entry(ScarpBosses.SCARP_PHANTOM, new double[] {1000, 20}),
        Map.entry(ScarpBosses.SCARP_CONSTRUCT, new double[] {1500, 30}), Map.entry(ScarpBosses.SCARP_REAVER, new double[] {1200, 25}),
        Map.entry(ScarpBosses.SCARP_GENUPGRADE, new double[] {1800, 35}), Map.entry(ScarpBosses.SCARP_HOBBY, new double[] {2000, 40}),
        Map.entry(ScarpBosses.BLAZE_LORD, new double[] {1600, 50}), Map.entry(ScarpBosses.FROST_KING, new double[] {1700, 55}),
        Map.entry(ScarpBosses.VOID_STALKER, new double[] {1800, 60}), Map.entry(ScarpBosses.STORM_TITAN, new double[] {2000, 70}),
        Map.entry(ScarpBosses.JUNGLE_STINGER, new double[] {1500, 45}), Map.entry(ScarpBosses.DESERT_WRAITH, new double[] {1600, 50}),
        Map.entry(ScarpBosses.DEEP_SEA_TERROR, new double[] {1800, 60}), Map.entry(ScarpBosses.MAGMA_COLOSSUS, new double[] {2000, 70}),
        Map.entry(ScarpBosses.SHADOW_ASSASSIN, new double[] {1600, 50}), Map.entry(ScarpBosses.ANCIENT_GOLEM, new double[] {2000, 70}));

    @Test
    void nightmareRaisesEachBossesHealthAndAttack() {
        // Each boss is created without being added to the world. Setting nightmare must raise
        // current health, max health and the field_23721 attribute to the table's values. The
        // type's name marks any failure.
        RAISED.forEach((type, values) -> {
            class_1308 boss = (class_1308) type.method_5883(world(), null);
            ((NightmareBoss) boss).setNightmare(true);
            assertEquals(values[0], boss.getHealth(), type.toString());
            assertEquals(values[0], boss.getMaxHealth(), type.toString());
            assertEquals(values[1], boss.method_5996(class_5134.field_23721).getValue(), type.toString());
        });
    }

    @Test
    void aReloadKeepsEachBossesNightmareAndWakeStateAndHealthAndTheHobbysOneTiger() {
        // The hobby is woken first so its tiger exists before the reload.
        awake(ScarpBosses.SCARP_HOBBY, 10);
        tick(1);
        List<class_1308> bosses = new ArrayList<>();
        // Each boss is set to nightmare, awake and health 500, then looked up by UUID after
        // reloadMobs, because the reload yields new objects that must carry the same state.
        RAISED.keySet().forEach(type -> {
            class_1308 boss = (class_1308) TestGame.spawn(type, 100.5, 64, 0.5);
            ((NightmareBoss) boss).setNightmare(true);
            ((NightmareBoss) boss).setDormant(false);
            boss.method_6033(500);
            bosses.add(boss);
        });
        world().reloadMobs();
        for (class_1308 boss : bosses) {
            class_1308 loaded = (class_1308) world().method_14190(boss.method_5667());
            spawned.add(loaded);
            assertTrue(((NightmareBoss) loaded).isNightmare() && !((NightmareBoss) loaded).isDormant(), boss.method_5864().toString());
            assertEquals(500, loaded.getHealth());
        }
        // One tick later there is still exactly one tiger within 20 blocks of the player, so the
        // reloaded hobby does not summon a second.
        tick(1);
        assertEquals(1, world().method_8390(ScarpTigerEntity.class, player.method_5829().method_1014(20), t -> true).size());
    }

    @Test
    void aDormantBossDoesNothingAndALordWithNoPlayerWithin32StandsStill() {
        // Spawned without the Eye, a Blaze Lord stays dormant: in three ticks it shoots no
        // fireball and places no lava.
        class_1588 dormant = TestGame.spawn(ScarpBosses.BLAZE_LORD, 5.5, 64, 0.5);
        spawned.add(dormant);
        tick(3);
        assertTrue(world().method_8390(class_1677.class, dormant.method_5829().method_1014(3), f -> true).isEmpty());
        assertTrue(world().method_22347(player.method_24515()));

        // The reaver is woken 40 blocks away, beyond 32, and given motion and the attacking flag.
        // After one tick its x motion is 0, its vertical -0.1 is kept, and it is no longer
        // attacking.
        class_1308 reaver = awake(ScarpBosses.SCARP_REAVER, 40);
        reaver.method_18800(0.3, -0.1, 0.3);
        reaver.method_19540(true);
        tick(1);
        assertEquals(0, reaver.method_18798().field_1352);
        assertEquals(-0.1, reaver.method_18798().field_1351);
        assertFalse(reaver.isAttacking());
    }

    @Test
    void hobbyTigersCannotBreedHuntOnlyPlayersAndOtherMobsAndStayNearTheirBoss() {
        ScarpHobbyEntity hobby = awake(ScarpBosses.SCARP_HOBBY, 10);
        tick(1);
        ScarpTigerEntity tiger = world().method_8390(ScarpTigerEntity.class, hobby.method_5829().method_1014(5), t -> true).get(0);
        spawned.add(tiger);
        // Tries every registered item, and the tiger accepts none for method_6481; method_5613
        // with itself as the partner gives null.
        for (class_1799 stack : class_7923.field_41178.getIds().stream().map(id -> new class_1799(class_7923.field_41178.get(id))).toList()) {
            assertFalse(tiger.method_6481(stack));
        }
        assertNull(tiger.method_5613(world(), tiger));
        tick(1);
        assertSame(player, tiger.method_5968());

        // Sending the player to the nether leaves the reaver and another tiger as candidates. The
        // other tiger at x 12.5 is nearer, yet the reaver is chosen, so fellow tigers are never
        // targets.
        player.method_48105(TestGame.player().method_5682().getWorld(class_1937.NETHER), 0.5, 64, 0.5, Set.of(), 0, 0, true);
        class_1588 reaver = TestGame.spawn(ScarpBosses.SCARP_REAVER, 15.5, 64, 0.5);
        spawned.add(reaver);
        ScarpTigerEntity other = TestGame.spawn(ScarpBosses.SCARP_TIGER, 12.5, 64, 0.5);
        spawned.add(other);
        tick(1);
        assertSame(reaver, tiger.method_5968());
        player.method_48105(world(), 0.5, 64, 0.5, Set.of(), 0, 0, true);

        // A tiger 200 blocks out is put back exactly on its hobby. Once the hobby is gone, a tiger
        // that far away is removed.
        tiger.method_5814(200, 64, 0.5);
        tick(1);
        assertEquals(hobby.method_19538(), tiger.method_19538());
        hobby.method_31472();
        tiger.method_5814(200, 64, 0.5);
        tick(1);
        assertTrue(tiger.method_31481());
    }
}

/*
 * Exercises the power state each player carries, read and written through the PowerAccessor view
 * of the player object, on a server booted once for the class. Before each test the shared player
 * is reset: its powers are cleared, the listed effects removed, it is placed at (0.5, 64, 0.5)
 * with zero velocity, not sneaking, with no messages and holding a Scarp Gem. Server-side results
 * are checked after tick calls, and the client player cast to the same view shows what has been
 * synced to the client. setState and assertState define one fixed state that the save, rejoin and
 * respawn tests write and then read back.
 */
package in.ZALVEZA.scarpbosses;

import static in.ZALVEZA.scarpbosses.TestGame.hold;
import static in.ZALVEZA.scarpbosses.TestGame.lastText;
import static in.ZALVEZA.scarpbosses.TestGame.tick;
import static in.ZALVEZA.scarpbosses.TestGame.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.ZALVEZA.scarpbosses.entity.BlazeLordEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpTigerEntity;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Mastery, power effects, saving, death, the extra break and client requests. */
class PowersTest {
    /**
     * The effects any power may give. Tests clear all of them before a check and count the ones
     * present against this list to prove a power adds nothing extra, so an effect missing from
     * this list goes unchecked.
     */
    private static final List<class_6880<class_1291>> EFFECTS = List.of(class_1294.field_5899, class_1294.field_5900, class_1294.field_5901, class_1294.field_5904,
        class_1294.field_5905, class_1294.field_5907, class_1294.field_5909, class_1294.field_5910, class_1294.field_5913,
        class_1294.field_5914, class_1294.field_5917, class_1294.field_5918, class_1294.field_5919, class_1294.field_5923, class_1294.field_5924,
        class_1294.field_38092);
    /**
     * Kept from boot so the save, rejoin and respawn tests can call the server directly.
     */
    private static MinecraftServer server;
    private class_3222 player;
    private PowerAccessor powers;

    @BeforeAll
    static void boot() {
        server = TestGame.boot();
    }

    @BeforeEach
    void freshPlayer() {
        player = TestGame.player();
        powers = (PowerAccessor) player;
        TestGame.clearPowers(powers);
        EFFECTS.forEach(player::method_6016);
        player.method_5808(0.5, 64, 0.5, 0, 0);
        player.method_18800(0, 0, 0);
        player.setSneaking(false);
        player.getMessages().clear();
        hold(player, ScarpBosses.SCARP_GEM);
    }

    /**
     * The client player seen as a PowerAccessor, used to check what the server has synced after a
     * tick.
     */
    private PowerAccessor client() { return (PowerAccessor) TestGame.client().field_1724; }

    /**
     * Spawns the victim 3 blocks from the player and deals 10_000 damage through a source built
     * from the player, so the kill counts as the player's.
     */
    private void kill(class_1299<?> type) {
        class_1297 victim = TestGame.spawn(type, 3.5, 64, 0.5);
        victim.method_64397(world(), world().method_48963().playerAttack(player), 10_000);
    }

    @Test
    void aKillAddsMasteryToTheSelectedPowerUpTo100() {
        // Before power 2 is selected, a kill adds nothing to its mastery and sends no message.
        kill(ScarpBosses.SCARP_TIGER);
        assertEquals(0, powers.getMastery(2));
        assertTrue(player.getMessages().isEmpty());

        powers.setSelectedPower(2);
        kill(ScarpBosses.SCARP_TIGER);
        // A Scarp Tiger kill is worth 1 mastery, sent as an overlay message.
        assertEquals(1, powers.getMastery(2));
        assertTrue(player.getMessages().get(0).overlay());
        assertEquals("Mastery Increased: 1.0%", lastText(player));
        // The next two kills take mastery from 1 to 51 and then to exactly 100, the cap.
        kill(class_1299.field_38095);
        assertEquals(51, powers.getMastery(2));
        kill(class_1299.field_6116);
        assertEquals(100, powers.getMastery(2));
        // One tick lets the new mastery reach the client.
        tick(1);
        assertEquals(100, client().getMastery(2));
        kill(class_1299.field_6119);
        // Three kills raised mastery and each sent one message; the kill made at 100 sends none,
        // so the count stays at 3.
        assertEquals(3, player.getMessages().size());
    }

    @Test
    void aMasteredSelectedPowerGivesItsEffects() {
        // Expected effect and amplifier for each power that affects the player directly; powers 5,
        // 6, 7, 9, 10 and 13 are checked separately below.
        Map<Integer, Map<class_6880<class_1291>, Integer>> effects = Map.of(0, Map.of(class_1294.field_5904, 2),
            1, Map.of(class_1294.field_5914, 1, class_1294.field_5924, 1), 2, Map.of(class_1294.field_5910, 2),
            3, Map.of(class_1294.field_5900, 1, class_1294.field_5923, 0), 4, Map.of(class_1294.field_5917, 1),
            8, Map.of(class_1294.field_5904, 1), 11, Map.of(class_1294.field_5923, 0, class_1294.field_5900, 0),
            12, Map.of(class_1294.field_5918, 1, class_1294.field_5907, 1), 14, Map.of(class_1294.field_5907, 2, class_1294.field_5910, 2));
        effects.forEach((power, expected) -> {
            // Each round clears the effects first. Powers from earlier rounds stay owned and
            // mastered but unselected, so the count check also proves that only the selected power
            // applies, whatever order Map.of iterates in.
            EFFECTS.forEach(player::method_6016);
            powers.setSelectedPower(power);
            // Each power is checked three times in order: selected only, then also owned, then
            // also at mastery 100, and only the last gives effects.
            tick(1);
            assertTrue(EFFECTS.stream().noneMatch(player::method_6059), "not owned: " + power);
            powers.setPower(power, true);
            tick(1);
            assertTrue(EFFECTS.stream().noneMatch(player::method_6059), "not mastered: " + power);
            powers.setMastery(power, 100);
            tick(1);
            // Each expected effect must carry exactly its amplifier, and the number of listed
            // effects present must equal the expected count, which rules out extras.
            expected.forEach((effect, amplifier) -> assertEquals(amplifier, player.method_6112(effect).method_5578(), power + " " + effect));
            assertEquals(expected.size(), EFFECTS.stream().filter(player::method_6059).count(), "power " + power);
        });

        // The fire, aura and sneaking variants.
        powers.setPower(5, true);
        powers.setMastery(5, 100);
        powers.setSelectedPower(5);
        tick(1);
        // Owned, mastered and selected, power 5 places the asserted block at the player's block
        // position within one tick; the test then replaces it so later steps start without it.
        assertSame(class_2246.field_10036, world().method_8320(player.method_24515()).getBlock());
        world().method_8501(player.method_24515(), class_2246.field_10124.method_9564());

        // A Scarp Tiger 3 blocks away gets the effects of powers 6, 9 and 10, each selected for
        // one tick in turn; all three effects are expected on it at the end, so each one outlasts
        // the switch to the next power.
        ScarpTigerEntity near = TestGame.spawn(ScarpBosses.SCARP_TIGER, 3.5, 64, 0.5);
        for (int power : new int[] {6, 9, 10}) {
            powers.setPower(power, true);
            powers.setMastery(power, 100);
            powers.setSelectedPower(power);
            tick(1);
        }
        assertTrue(near.method_6059(class_1294.field_5909) && near.method_6059(class_1294.field_5899) && near.method_6059(class_1294.field_5919));
        near.method_31472();

        for (int power : new int[] {7, 13}) {
            // Powers 7 and 13 give the listed effect only while sneaking: there is none after a
            // tick standing and the effect is there after a tick sneaking.
            EFFECTS.forEach(player::method_6016);
            powers.setPower(power, true);
            powers.setMastery(power, 100);
            powers.setSelectedPower(power);
            tick(1);
            assertFalse(player.method_6059(class_1294.field_5905));
            player.setSneaking(true);
            tick(1);
            assertTrue(player.method_6059(class_1294.field_5905));
            player.setSneaking(false);
        }
    }

    @Test
    void theSelectedMasteryGrowsAndMasteringTheFiveTurnsEyesIntoNightmareEyes() {
        // The selected power's mastery grows by itself: from 50 to 50.1 in 20 ticks.
        powers.setSelectedPower(3);
        powers.setMastery(3, 50);
        tick(20);
        assertEquals(50.1f, powers.getMastery(3), 0.001);

        // With powers 0 to 4 at 100, the next 20 ticks turn every Eye of the Ancestors stack into
        // Nightmare Eyes, in slot 4 and slot 7 alike, and the stack of 2 keeps its count.
        for (int i = 0; i < 5; i++) powers.setMastery(i, 100);
        player.method_31548().method_5447(4, new class_1799(ScarpBosses.EYE_OF_ANCESTORS, 2));
        player.method_31548().method_5447(7, new class_1799(ScarpBosses.EYE_OF_ANCESTORS));
        tick(20);
        assertSame(ScarpBosses.NIGHTMARE_EYE, player.method_31548().method_5438(4).method_7909());
        assertEquals(2, player.method_31548().method_5438(4).method_7947());
        assertSame(ScarpBosses.NIGHTMARE_EYE, player.method_31548().method_5438(7).method_7909());
        assertEquals("The Eye of the Ancestors has transformed into the Nightmare Eye!", lastText(player));
    }

    @Test
    void aNightmareBossWithin64BlocksTurnsNightmareModeOnAndItsAbsenceOff() {
        // The boss stands 60 blocks away, inside the 64-block range, and counts only once it is
        // flagged as nightmare.
        BlazeLordEntity boss = TestGame.spawn(ScarpBosses.BLAZE_LORD, 60.5, 64, 0.5);
        tick(2);
        assertFalse(powers.isNightmareMode());
        boss.setNightmare(true);
        tick(2);
        // Both the server state and the client's synced copy must switch within 2 ticks.
        assertTrue(powers.isNightmareMode() && client().isNightmareMode());
        boss.method_31472();
        tick(2);
        assertFalse(powers.isNightmareMode() || client().isNightmareMode());
    }

    /**
     * Writes one fixed state: powers 0, 3 and 9 owned, mastery 77.5 for power 1 and 100 for power
     * 12, power 9 selected, nightmare mode on with progress 3, and one arena center.
     */
    private void setState(PowerAccessor state) {
        state.setPower(0, true);
        state.setPower(3, true);
        state.setPower(9, true);
        state.setMastery(1, 77.5f);
        state.setMastery(12, 100);
        state.setSelectedPower(9);
        state.setNightmareMode(true);
        state.setNightmareProgress(3);
        state.setArenaCenter("HOBBY", new class_2338(-120, 70, 33));
    }

    /**
     * extras is false after a respawn, when power 9's ownership and power 12's mastery must be
     * gone while the rest survives; after a save and rejoin both must be kept. With only powers 0,
     * 3 and 9 set, the Phantom and Genupgrade checks are expected true and the Construct check
     * false.
     */
    private static void assertState(PowerAccessor state, boolean extras) {
        assertTrue(state.hasPhantomPower() && !state.hasConstructPower() && state.hasGenupgradePower());
        assertEquals(extras, state.hasPower(9));
        assertEquals(77.5f, state.getMastery(1));
        assertEquals(extras ? 100 : 0, state.getMastery(12));
        assertEquals(9, state.getSelectedPower());
        assertTrue(state.isNightmareMode());
        assertEquals(3, state.getNightmareProgress());
        assertEquals(Map.of("HOBBY", new class_2338(-120, 70, 33)), state.getArenaCenters());
    }

    @Test
    void savingWritesThePowersAndARejoiningPlayerReadsThemBack() {
        // Arena centers are cleared first because assertState compares the map whole, and any
        // center left in it would fail the check.
        powers.getArenaCenters().clear();
        setState(powers);
        // After the server's save call the stored player data must hold the progress under
        // ScarpNightmareProgress.
        server.method_39218(true, true, true);
        class_2487 saved = server.getSavedPlayerData(player.method_5667());
        assertEquals(3, saved.method_10550("ScarpNightmareProgress"));
        server.disconnect(player);
        // Rejoining under the same id must rebuild the whole state from the saved data, extras
        // included.
        assertState((PowerAccessor) server.joinPlayer(player.method_5667(), "Player"), true);
    }

    @Test
    void deathSavesKeepsTheEyesAndTheRespawnedPlayerKeepsItsPowers() {
        powers.getArenaCenters().clear();
        setState(powers);
        player.method_31548().method_5447(1, new class_1799(ScarpBosses.EYE_OF_ANCESTORS));
        player.method_31548().method_5447(2, new class_1799(ScarpBosses.NIGHTMARE_EYE));
        player.method_31548().method_5447(3, new class_1799(ScarpBosses.ARTIFACT_PHANTOM_CLOAK));
        // Kills the player with 1000 damage from a source not built from a player; the stored data
        // then already shows power 9 selected, so dying saves by itself.
        player.method_64397(world(), world().method_48963().method_48831(), 1000);

        assertEquals(9, server.getSavedPlayerData(player.method_5667()).method_10550("ScarpSelectedPower"));
        // Items of the item entities within 1 block of the player's box: the held gem and the
        // cloak drop, and the two eyes must not.
        List<class_1792> drops = world().method_8390(class_1542.class, player.method_5829().method_1014(1), item -> true).stream()
            .map(item -> item.getStack().method_7909()).toList();
        assertTrue(drops.containsAll(List.of(ScarpBosses.SCARP_GEM, ScarpBosses.ARTIFACT_PHANTOM_CLOAK)));
        assertFalse(drops.contains(ScarpBosses.EYE_OF_ANCESTORS) || drops.contains(ScarpBosses.NIGHTMARE_EYE));

        // The respawned player keeps both eyes but not the cloak, and loses the extras, as
        // assertState with false checks.
        class_3222 respawned = server.respawn(player, false);
        assertState((PowerAccessor) respawned, false);
        assertTrue(respawned.method_31548().method_7379(new class_1799(ScarpBosses.EYE_OF_ANCESTORS)));
        assertTrue(respawned.method_31548().method_7379(new class_1799(ScarpBosses.NIGHTMARE_EYE)));
        assertFalse(respawned.method_31548().method_7379(new class_1799(ScarpBosses.ARTIFACT_PHANTOM_CLOAK)));

        // Back from the End the game copies the inventory itself: no soulbound item comes twice.
        respawned.method_31548().method_5447(3, new class_1799(ScarpBosses.ARTIFACT_PHANTOM_CLOAK));
        // The cloak was put back in slot 3 just before, so each of the three items must be counted
        // exactly once across the main list after this respawn.
        class_3222 back = server.respawn(respawned, true);
        for (class_1792 item : List.of(ScarpBosses.EYE_OF_ANCESTORS, ScarpBosses.NIGHTMARE_EYE, ScarpBosses.ARTIFACT_PHANTOM_CLOAK)) {
            assertEquals(1, back.method_31548().field_7547.stream().filter(stack -> stack.method_7909() == item).mapToInt(class_1799::method_7947).sum());
        }
    }

    /**
     * Compares the block at the position with the stone block; the checks below expect untouched
     * positions to read as stone.
     */
    private boolean stone(int x, int y, int z) {
        return world().method_8320(new class_2338(x, y, z)).getBlock() == class_2246.field_10340;
    }

    @Test
    void withPower4AMiningToolBreaksOneBlockMore() {
        // Each step breaks a fresh block at x 5, 6, 7 and 8, so earlier breaks cannot affect later
        // checks.
        class_2338 pos = new class_2338(5, 60, 5);
        hold(player, ScarpBosses.SCARP_QUARRY_PICKAXE);
        powers.setSelectedPower(4);
        // Power 4 is selected but not owned here, so only the target block is broken.
        player.interactionManager.method_14266(pos);
        assertTrue(!stone(5, 60, 5) && stone(5, 61, 5));

        powers.setPower(4, true);
        // Owned and selected, with the player looking level, the block above the target is broken
        // too, but not the one two above.
        player.interactionManager.method_14266(pos.method_10069(1, 0, 0));
        assertTrue(!stone(6, 60, 5) && !stone(6, 61, 5) && stone(6, 62, 5));
        // At pitch 70 the extra block becomes the next one along +z, the way yaw 0 faces, and it
        // is neither the block above nor the one two along.
        player.method_5808(0.5, 64, 0.5, 0, 70);
        player.interactionManager.method_14266(pos.method_10069(2, 0, 0));
        assertTrue(!stone(7, 60, 5) && !stone(7, 60, 6) && stone(7, 61, 5) && stone(7, 60, 7));

        // With a held item the test does not treat as a mining tool, only one block breaks even
        // with power 4.
        hold(player, ScarpBosses.SCARP_BLADE);
        player.interactionManager.method_14266(pos.method_10069(3, 0, 0));
        assertTrue(!stone(8, 60, 5) && stone(8, 60, 6));
        // Removes the blocks this test changed so they do not carry into other tests.
        world().getBlocks().clear();
    }

    @Test
    void theClientsRequestsSelectDashTeleportAndSummonTigers() {
        // Power 4 is owned first; the select request is then applied on the server and mirrored to
        // the client, ownership and selection alike.
        powers.setPower(4, true);
        ClientPlayNetworking.send(new ScarpBosses.PowerSelectPayload(4));
        tick(2);
        assertEquals(4, powers.getSelectedPower());
        assertTrue(client().hasPower(4));
        assertEquals(4, client().getSelectedPower());

        // Without the items they need, the dash and teleport requests change neither velocity nor
        // position.
        ClientPlayNetworking.send(new ScarpBosses.DashPayload());
        ClientPlayNetworking.send(new ScarpBosses.TeleportPayload(40, 70, -12));
        tick(1);
        assertEquals(new class_243(0, 0, 0), player.method_18798());
        assertEquals(new class_243(0.5, 64, 0.5), player.method_19538());

        player.method_31548().method_5447(1, new class_1799(ScarpBosses.ARTIFACT_PHANTOM_CLOAK));
        player.method_5808(0.5, 64, 0.5, 90, 0);
        // With the Phantom Cloak in slot 1 and yaw 90, a dash sets x velocity to −2, which is 2
        // along the facing that points to −x at yaw 90, and y velocity to 0.5, and it sets the
        // flag asserted below.
        ClientPlayNetworking.send(new ScarpBosses.DashPayload());
        tick(1);
        assertEquals(-2, player.method_18798().field_1352, 1e-9);
        assertEquals(0.5, player.method_18798().field_1351);
        assertTrue(player.field_6037);

        player.method_31548().method_5447(2, new class_1799(ScarpBosses.ARTIFACT_GENUPGRADE_RING));
        // With the ring held, a request whose x is NaN is ignored, while a finite one moves the
        // player exactly to the requested point.
        ClientPlayNetworking.send(new ScarpBosses.TeleportPayload(Double.NaN, 70, -12));
        tick(1);
        assertEquals(new class_243(0.5, 64, 0.5), player.method_19538());
        ClientPlayNetworking.send(new ScarpBosses.TeleportPayload(40, 70, -12));
        tick(1);
        assertEquals(new class_243(40, 70, -12), player.method_19538());

        player.method_5808(0.5, 64, 0.5, 0, 0);
        ClientPlayNetworking.send(new ScarpBosses.TigerSummonPayload());
        tick(1);
        // Without Hobby Wings the summon request gives no tiger within 3 blocks.
        assertTrue(world().method_8390(ScarpTigerEntity.class, player.method_5829().method_1014(3), tiger -> true).isEmpty());
        player.method_31548().method_5447(3, new class_1799(ScarpBosses.ARTIFACT_HOBBY_WINGS));
        // Six requests handled in one tick yield only 5 tigers, all tamed and owned by the player,
        // and the sixth gets the limit message.
        for (int i = 0; i < 6; i++) ClientPlayNetworking.send(new ScarpBosses.TigerSummonPayload());
        tick(1);
        List<ScarpTigerEntity> tigers = world().method_8390(ScarpTigerEntity.class, player.method_5829().method_1014(3), tiger -> true);
        assertEquals(5, tigers.size());
        assertTrue(tigers.stream().allMatch(tiger -> tiger.method_6181() && tiger.method_35057() == player));
        assertEquals("You already have 5 Hobby Tigers!", lastText(player));
    }
}

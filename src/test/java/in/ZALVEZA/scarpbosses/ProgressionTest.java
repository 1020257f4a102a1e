/*
 * Runs boss progression on the shared test game: the Quest Book, the Scarp Altar, dormant bosses
 * and the eyes that wake them, boss speech, and what a defeat gives. Each test starts from a
 * player with cleared powers at (0.5, 64, 0.5) and no messages. Powers, mastery and nightmare
 * progress are set directly through the PowerAccessor view to reach each branch. Altar checks go
 * through useAltarWith, and bosses spawned by a test are removed before it ends.
 */
package in.ZALVEZA.scarpbosses;

import static in.ZALVEZA.scarpbosses.TestGame.hold;
import static in.ZALVEZA.scarpbosses.TestGame.lastText;
import static in.ZALVEZA.scarpbosses.TestGame.player;
import static in.ZALVEZA.scarpbosses.TestGame.spawn;
import static in.ZALVEZA.scarpbosses.TestGame.tick;
import static in.ZALVEZA.scarpbosses.TestGame.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.ZALVEZA.scarpbosses.entity.BlazeLordEntity;
import in.ZALVEZA.scarpbosses.entity.FrostKingEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpGenupgradeEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpPhantomEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpReaverEntity;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Quest Book, the altar, awakening, dialogue and defeat. */
class ProgressionTest {
    /**
     * The altar's fixed position; summoned bosses are expected centred over it at (5.5, 65, 5.5).
     */
    private static final class_2338 ALTAR = new class_2338(5, 64, 5);
    private class_3222 player;
    private PowerAccessor powers;

    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @BeforeEach
    void freshPlayer() {
        player = player();
        powers = (PowerAccessor) player;
        TestGame.clearPowers(powers);
        player.method_5808(0.5, 64, 0.5, 0, 0);
        player.getMessages().clear();
    }

    @Test
    void theQuestBookPrintsItsGuideInChat() {
        hold(player, ScarpBosses.QUEST_BOOK);
        // The use returns the same result value that waking a dormant lord returns below, and it
        // prints seven chat lines, none of them as overlay.
        assertSame(class_1269.field_5812, player.interactionManager.interactItem(class_1268.field_5808));
        assertEquals(7, player.getMessages().size());
        assertTrue(player.getMessages().stream().noneMatch(class_3222.Message::overlay));
        assertEquals("=== The Scarp Awakening ===", TestGame.texts(player).get(0));
        assertEquals("1. Find Scarp Altars to summon the 15 Lords.", TestGame.texts(player).get(1));
    }

    /**
     * Places the altar on every call and removes any boss in the box over it first, so the
     * returned list holds only what this use summoned; the held item is then used on the altar
     * with a hit at (5.5, 65, 5.5).
     */
    private List<class_1588> useAltarWith(class_1792 item) {
        hold(player, item);
        world().method_8501(ALTAR, ScarpBosses.SCARP_ALTAR.method_9564());
        // The block space above the altar, grown by 0.5 on every side.
        class_238 top = new class_238(ALTAR.method_10084()).method_1014(0.5);
        world().method_8390(class_1588.class, top, boss -> true).forEach(class_1588::method_31472);
        player.interactionManager.interactBlock(class_1268.field_5808, new class_3965(new class_243(5.5, 65, 5.5), class_239.class_240.field_1332, ALTAR));
        return world().method_8390(class_1588.class, top, boss -> true);
    }

    @Test
    void theAltarSummonsTheNextLordOrSaysWhatIsMissing() {
        // With no powers the first eye summons the first lord, a Scarp Phantom, dormant and not
        // nightmare.
        List<class_1588> summoned = useAltarWith(ScarpBosses.EYE_OF_ANCESTORS);
        assertEquals(1, summoned.size());
        ScarpPhantomEntity phantom = (ScarpPhantomEntity) summoned.get(0);
        assertTrue(phantom.isDormant() && !phantom.isNightmare());
        assertEquals(new class_243(5.5, 65, 5.5), phantom.method_19538());
        assertTrue(lastText(player).startsWith("A Scarp Lord has been summoned!"));

        // Owning power 0 at mastery 50 blocks the next summon with a message; at 100 the next
        // lord, a Scarp Construct, comes.
        powers.setPower(0, true);
        powers.setMastery(0, 50);
        assertTrue(useAltarWith(ScarpBosses.EYE_OF_ANCESTORS).isEmpty());
        assertEquals("You must master your current power to 100% before you can progress further!", lastText(player));
        powers.setMastery(0, 100);
        assertSame(ScarpBosses.SCARP_CONSTRUCT, useAltarWith(ScarpBosses.EYE_OF_ANCESTORS).get(0).method_5864());

        // The Nightmare Eye needs powers 0 to 4 at 100, and nightmare progress then picks the
        // lord: progress 2 gives a nightmare Reaver that is awake at once, and progress 5 means
        // none is left.
        assertTrue(useAltarWith(ScarpBosses.NIGHTMARE_EYE).isEmpty());
        assertEquals("You must master all 5 normal powers to 100% to enter Nightmare mode!", lastText(player));
        for (int i = 0; i < 5; i++) powers.setMastery(i, 100);
        powers.setNightmareProgress(2);
        class_1588 lord = useAltarWith(ScarpBosses.NIGHTMARE_EYE).get(0);
        assertTrue(lord instanceof ScarpReaverEntity reaver && reaver.isNightmare() && !reaver.isDormant());
        assertEquals("A Nightmare Lord has been summoned and is active!", lastText(player));
        powers.setNightmareProgress(5);
        assertTrue(useAltarWith(ScarpBosses.NIGHTMARE_EYE).isEmpty());
        assertEquals("You have already conquered all Nightmare Lords!", lastText(player));

        player.getMessages().clear();
        // Any other held item does nothing and sends no message.
        assertTrue(useAltarWith(ScarpBosses.SCARP_GEM).isEmpty());
        assertTrue(player.getMessages().isEmpty());
    }

    @Test
    void aDormantLordWakesOnlyForItsOwnEyeAndStaysStillUntilThen() {
        // A fresh Scarp Reaver is dormant: after 2 ticks it has no target and its horizontal
        // velocity is zero, while the 0.5 upward part is kept.
        ScarpReaverEntity reaver = spawn(ScarpBosses.SCARP_REAVER, 3, 64, 3);
        reaver.method_18800(1, 0.5, 1);
        tick(2);
        assertNull(reaver.method_5968());
        assertEquals(new class_243(0, 0.5, 0), reaver.method_18798());

        hold(player, ScarpBosses.NIGHTMARE_EYE);
        // A normal lord ignores the Nightmare Eye.
        reaver.interact(player, class_1268.field_5808);
        assertTrue(reaver.isDormant());
        hold(player, ScarpBosses.EYE_OF_ANCESTORS);
        assertSame(class_1269.field_5812, reaver.interact(player, class_1268.field_5808));
        assertFalse(reaver.isDormant());
        assertEquals("The Scarp Lord has awakened!", lastText(player));
        tick(1);
        assertSame(player, reaver.method_5968());

        NightmareBoss nightmare = spawn(ScarpBosses.SCARP_GENUPGRADE, 4, 64, 4);
        nightmare.setNightmare(true);
        ((ScarpGenupgradeEntity) nightmare).interact(player, class_1268.field_5808);
        assertTrue(nightmare.isDormant());
        hold(player, ScarpBosses.NIGHTMARE_EYE);
        ((ScarpGenupgradeEntity) nightmare).interact(player, class_1268.field_5808);
        assertFalse(nightmare.isDormant());
        assertEquals("The Nightmare Lord has awakened!", lastText(player));
        reaver.method_31472();
        ((ScarpGenupgradeEntity) nightmare).method_31472();

        // A newer boss wakes the same way: the Frost King its arena spawns, then freezes a player within 15 blocks.
        BossSpawnManager.onBossDefeated(player.method_5667(), "extra_power_0");
        tick(1);
        // After the defeat report for extra_power_0 and one tick, a FROST_KING arena center is
        // recorded and the king is found in a small box near it.
        class_2338 arena = powers.getArenaCenters().get("FROST_KING");
        FrostKingEntity king = world().method_8390(FrostKingEntity.class, new class_238(arena.method_10086(2)).method_1014(1), boss -> true).get(0);
        // The Nightmare Eye is still held here, and it does not wake this normal boss.
        king.interact(player, class_1268.field_5808);
        assertTrue(king.isDormant());
        hold(player, ScarpBosses.EYE_OF_ANCESTORS);
        assertSame(class_1269.field_5812, king.interact(player, class_1268.field_5808));
        assertEquals("The Scarp Lord has awakened!", lastText(player));
        // Moving the player 10 blocks along x keeps it within 15 blocks, so the next tick freezes
        // it.
        player.method_5808(king.method_23317() + 10, king.method_23318(), king.method_23321(), 0, 0);
        tick(1);
        assertEquals("The Frost King has frozen you!", lastText(player));
        king.method_31472();

        BlazeLordEntity blazeLord = spawn(ScarpBosses.BLAZE_LORD, 4, 64, 4);
        blazeLord.setNightmare(true);
        // The Eye of the Ancestors is held again now, and it does not wake a nightmare Blaze Lord.
        blazeLord.interact(player, class_1268.field_5808);
        assertTrue(blazeLord.isDormant());
        hold(player, ScarpBosses.NIGHTMARE_EYE);
        blazeLord.interact(player, class_1268.field_5808);
        assertFalse(blazeLord.isDormant());
        assertEquals("The Nightmare Lord has awakened!", lastText(player));
        blazeLord.method_31472();
    }

    @Test
    void aLordNearAPlayerSpeaksEvery1200TicksOfItsAge() {
        // Woken at once, 7.5 blocks from the player.
        ScarpPhantomEntity phantom = spawn(ScarpBosses.SCARP_PHANTOM, 8, 64, 0.5);
        phantom.setDormant(false);
        // The sound list's length before ticking, so only the sounds of this speech are compared.
        int sounds = world().getPlayedSounds().size();
        // Nothing by tick 1199; tick 1200 brings exactly one chat line, one of the five the
        // pattern allows, and one boss voice sound.
        tick(1199);
        assertTrue(player.getMessages().isEmpty());
        tick(1);
        assertEquals(1, player.getMessages().size());
        assertTrue(lastText(player).matches("<Scarp Phantom> (i will not leave you|hahahaha|you are no longer the power handler"
            + "|your spirit is weak|the shards belong to the lords)"), lastText(player));
        assertEquals(List.of(ScarpBosses.SCARP_BOSS_VOICE), world().getPlayedSounds().subList(sounds, world().getPlayedSounds().size()));
        // The event names its sound, which ships with the mod.
        JsonObject soundsJson = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/scarpbosses/sounds.json"))).getAsJsonObject();
        assertEquals("scarpbosses:boss_voice", soundsJson.getAsJsonObject("boss_voice").getAsJsonArray("sounds").get(0).getAsString());
        assertNotNull(getClass().getResource("/assets/scarpbosses/sounds/boss_voice.ogg"));
        phantom.method_31472();
    }

    @Test
    void aDefeatGrantsThePowerDropsTheRewardAdvancesProgressAndSaves() {
        // Killed by the player 2.5 blocks away, the Phantom gives its power, progress 1, both
        // messages and the Scarp Scythe drop, and the player data is saved with ScarpPhantomPower
        // set without any save call in the test.
        ScarpPhantomEntity phantom = spawn(ScarpBosses.SCARP_PHANTOM, 3, 64, 0.5);
        phantom.setDormant(false);
        phantom.method_64397(world(), world().method_48963().playerAttack(player), 10_000);
        assertTrue(powers.hasPhantomPower());
        assertEquals(1, powers.getNightmareProgress());
        assertTrue(TestGame.texts(player).containsAll(List.of("You have absorbed the Phantom's Agility!", "The next Nightmare structure is now active!")));
        assertTrue(drops(phantom).contains(ScarpBosses.SCARP_SCYTHE));
        assertTrue(player.method_5682().getSavedPlayerData(player.method_5667()).method_10577("ScarpPhantomPower"));
        // One tick later the next arena, CONSTRUCT, is recorded.
        tick(1);
        assertTrue(powers.getArenaCenters().containsKey("CONSTRUCT"));

        // A Scarp Lord killed by no player rewards the nearest player within 32 blocks; progress 1 is not its index.
        ScarpGenupgradeEntity genupgrade = spawn(ScarpBosses.SCARP_GENUPGRADE, 20, 64, 0.5);
        // Here that player is 19.5 blocks away, so the power and both drops arrive while progress
        // stays at 1.
        genupgrade.method_64397(world(), world().method_48963().method_48831(), 10_000);
        assertTrue(powers.hasGenupgradePower());
        assertEquals(1, powers.getNightmareProgress());
        assertTrue(drops(genupgrade).containsAll(List.of(ScarpBosses.SCARP_TELEPORT_WAND, ScarpBosses.SCARP_QUARRY_PICKAXE)));

        // At 39.5 blocks, past the 32-block range, the Reaver grants nothing.
        ScarpReaverEntity farReaver = spawn(ScarpBosses.SCARP_REAVER, 40, 64, 0.5);
        farReaver.method_64397(world(), world().method_48963().method_48831(), 10_000);
        assertFalse(powers.hasReaverPower());
        // A Blaze Lord killed with no player source grants no power 5, even only 2.5 blocks away.
        BlazeLordEntity blazeLord = spawn(ScarpBosses.BLAZE_LORD, 3, 64, 0.5);
        blazeLord.method_64397(world(), world().method_48963().method_48831(), 10_000);
        assertFalse(powers.hasPower(5));
    }

    /**
     * The items of the item entities within 1 block of the boss's box.
     */
    private static List<class_1792> drops(class_1588 boss) {
        return world().method_8390(class_1542.class, boss.method_5829().method_1014(1), item -> true).stream()
            .map(item -> item.getStack().method_7909()).toList();
    }
}

/*
 * Checks what four usable items do on the server, and that they do nothing when called on the
 * client, against a test game booted once for the class. Each item test goes through use, which
 * takes TestGame's player, makes it hold the item, puts it at (0.5, 64, 0.5) with the given yaw
 * and pitch, and sends a use through the interaction manager, so every call starts from the same
 * spot whatever the last one did. Tooltips are read by letting the item append its lines to an
 * empty list. Blocks placed here are cleared again before the test ends, because the world is
 * shared through TestGame.
 */
package in.ZALVEZA.scarpbosses;

import static in.ZALVEZA.scarpbosses.TestGame.hold;
import static in.ZALVEZA.scarpbosses.TestGame.lastText;
import static in.ZALVEZA.scarpbosses.TestGame.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The tooltips, and the Teleport Wand, Multi Bow, Construct Helm and Reaver Plate in use. */
class ItemsTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /**
     * Wraps the item in a new class_1799, lets the item append its lines to an empty list, then
     * keeps each line's plain string, so the assertions compare text after the language file has
     * been applied.
     */
    private static List<String> tooltip(class_1792 item) {
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(new class_1799(item), class_1792.class_9635.DEFAULT, lines, class_1836.BASIC);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void tooltipsReadAsTheLanguageFileTranslatesThem() {
        // Both eyes expect a second line, Soulbound, after the use hint, while the Quest Book has
        // only its hint.
        assertEquals(List.of("Use it on a Scarp Altar to summon the next Scarp Lord.", "Soulbound"), tooltip(ScarpBosses.EYE_OF_ANCESTORS));
        assertEquals(List.of("Use it on a Scarp Altar to summon a Nightmare Lord.", "Soulbound"), tooltip(ScarpBosses.NIGHTMARE_EYE));
        assertEquals(List.of("Use it to read the guide to the Scarp Awakening."), tooltip(ScarpBosses.QUEST_BOOK));
    }

    /**
     * Returns the player it used, so callers can read its position, effects and cooldowns after
     * the use.
     */
    private static class_3222 use(class_1792 item, float yaw, float pitch) {
        class_3222 player = TestGame.player();
        hold(player, item);
        player.method_5808(0.5, 64, 0.5, yaw, pitch);
        player.interactionManager.interactItem(class_1268.field_5808);
        return player;
    }

    @Test
    void theTeleportWandMovesThePlayer12BlocksAheadAtTheSameHeight() {
        // A block is placed at z = 3 along the straight path ahead, and the wand is still expected
        // to land 12 blocks along z, from 0.5 to 12.5.
        world().method_8501(new class_2338(0, 65, 3), class_2246.field_10340.method_9564());
        assertEquals(new class_243(0.5, 64, 12.5), use(ScarpBosses.SCARP_TELEPORT_WAND, 0, 0).method_19538());
        // At yaw 90 and pitch -60 only the horizontal share of the 12 blocks counts: 12 × cos 60°
        // = 6 toward −x, so x goes from 0.5 to −5.5 and the height stays 64.
        class_243 up = use(ScarpBosses.SCARP_TELEPORT_WAND, 90, -60).method_19538();
        assertEquals(0.5 - 6, up.field_1352, 1e-9);
        assertEquals(64, up.field_1351);
        // Removes the block placed at (0, 65, 3) so it does not reach other tests.
        world().getBlocks().clear();
    }

    @Test
    void theMultiBowFiresTenArrowsFannedThreeDegreesApart() {
        class_3222 player = use(ScarpBosses.SCARP_MULTI_BOW, 30, 0);
        // Collects every arrow within 2 blocks of the player's box; ten are expected from a single
        // use.
        List<class_1667> arrows = world().method_8390(class_1667.class, player.method_5829().method_1014(2), arrow -> true);
        assertEquals(10, arrows.size());
        // Each arrow's yaw is recovered from its velocity as atan2(−x, z) in degrees, the same
        // convention as the yaw passed in, and sorted so index i can be matched to its slot in the
        // fan.
        List<Double> yaws = arrows.stream().map(arrow -> Math.toDegrees(Math.atan2(-arrow.method_18798().field_1352, arrow.method_18798().field_1350)))
            .sorted().toList();
        for (int i = 0; i < 10; i++) {
            // Ten arrows centred on yaw 30 with 3° spacing sit at 30 + (i − 4.5) × 3, so i = 0
            // gives 16.5 and i = 9 gives 43.5; the 1.5° tolerance is half the spacing.
            assertEquals(30 + (i - 4.5) * 3, yaws.get(i), 1.5);
            // arrows.get(i) reads the unsorted list, but i covers all ten, so every arrow's owner
            // is checked.
            assertSame(player, arrows.get(i).getOwner());
        }
        arrows.forEach(class_1667::method_31472);
    }

    @Test
    void theHelmGivesInvisibilityAndThePlateTogglesFlight() {
        class_3222 player = use(ScarpBosses.ARTIFACT_CONSTRUCT_HELM, 0, 0);
        // The helm's effect is expected to last 12_000 and the helm to go on a 2_400 cooldown.
        assertEquals(12_000, player.method_6112(class_1294.field_5905).getDuration());
        assertEquals(2_400, player.method_7357().getCooldown(ScarpBosses.ARTIFACT_CONSTRUCT_HELM));
        // The effect is removed and the helm used again while its cooldown runs, and this second
        // use must not give the effect back.
        player.method_6016(class_1294.field_5905);
        use(ScarpBosses.ARTIFACT_CONSTRUCT_HELM, 0, 0);
        assertFalse(player.method_6059(class_1294.field_5905));

        // Both flight flags start set, so the first use of the plate takes the turn-off branch.
        player.method_31549().field_7478 = true;
        player.method_31549().field_7479 = true;
        use(ScarpBosses.ARTIFACT_REAVER_PLATE, 0, 0);
        assertFalse(player.method_31549().field_7478 || player.method_31549().field_7479);
        assertEquals("Reaver Flight Deactivated", lastText(player));
        // Turning flight off sets no cooldown; only turning it on, on the next use, starts the
        // 24_000 cooldown.
        assertEquals(0, player.method_7357().getCooldown(ScarpBosses.ARTIFACT_REAVER_PLATE));
        use(ScarpBosses.ARTIFACT_REAVER_PLATE, 0, 0);
        // Only the first of the two flags is checked after flight is turned back on.
        assertTrue(player.method_31549().field_7478);
        assertEquals("Reaver Flight Activated (1 Hour)", lastText(player));
        assertEquals(24_000, player.method_7357().getCooldown(ScarpBosses.ARTIFACT_REAVER_PLATE));
    }

    @Test
    void onTheClientSideTheItemsDoNothing() {
        // Uses the client's own player and world, and calls each item's method directly instead of
        // going through the server interaction manager.
        class_746 clientPlayer = TestGame.client().field_1724;
        clientPlayer.method_5808(0.5, 64, 0.5, 0, 0);
        // The entity count is taken first, so the check after the loop shows that no use spawned
        // anything, arrows included.
        int entities = world().getEntities().size();
        for (class_1792 item : List.of(ScarpBosses.SCARP_TELEPORT_WAND, ScarpBosses.SCARP_MULTI_BOW, ScarpBosses.ARTIFACT_CONSTRUCT_HELM,
                ScarpBosses.ARTIFACT_REAVER_PLATE)) {
            item.method_7836(TestGame.client().world, clientPlayer, class_1268.field_5808);
        }
        assertEquals(new class_243(0.5, 64, 0.5), clientPlayer.method_19538());
        assertEquals(entities, world().getEntities().size());
        assertFalse(clientPlayer.method_6059(class_1294.field_5905) || clientPlayer.method_31549().field_7478);
    }
}

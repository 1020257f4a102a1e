/*
 * Drives the client through key presses, scrolling, screen buttons and drawn frames. Each action's
 * result is checked on the server player, the client player or both. Before each test the screen
 * is closed, the four mod keys are released and queued presses drained, powers are cleared on both
 * sides, the inventory is emptied and the player reset, then one tick syncs the reset. Afterwards
 * spawned entities and every tiger are removed. Tick counts matter: the client sends on its tick
 * and the server acts on the next, so a key press and its server effect are usually two ticks
 * apart.
 */
package in.ZALVEZA.scarpbosses;

import static in.ZALVEZA.scarpbosses.TestGame.client;
import static in.ZALVEZA.scarpbosses.TestGame.hold;
import static in.ZALVEZA.scarpbosses.TestGame.lastText;
import static in.ZALVEZA.scarpbosses.TestGame.player;
import static in.ZALVEZA.scarpbosses.TestGame.spawn;
import static in.ZALVEZA.scarpbosses.TestGame.tick;
import static in.ZALVEZA.scarpbosses.TestGame.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.ZALVEZA.scarpbosses.client.PowerSelectionScreen;
import in.ZALVEZA.scarpbosses.client.TeleportGui;
import in.ZALVEZA.scarpbosses.entity.BlazeLordEntity;
import in.ZALVEZA.scarpbosses.entity.FrostKingEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpTigerEntity;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client's keys, screens, HUD, syncs, renderers and sky, through the stand-in client. */
class ClientJobsTest {
    private static final int H = GLFW.GLFW_KEY_H, R = GLFW.GLFW_KEY_R, V = GLFW.GLFW_KEY_V, Y = GLFW.GLFW_KEY_Y;
    /** The stand-in's own plains sky at noon, 0x78A7FF, as a frame pixel. */
    private static final int GAME_SKY = 0xFF78A7FF;
    private final List<class_1297> spawned = new ArrayList<>();
    private class_3222 player;

    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @BeforeEach
    void reset() {
        player = player();
        client().method_1507(null);
        for (int key : new int[] {H, R, V, Y}) client().keyboard.release(key);
        // Calls method_1436 on each binding until it returns false, so presses queued in an
        // earlier test cannot fire in this one.
        KeyBindingHelper.getRegistered().forEach(binding -> { while (binding.method_1436()) { } });
        TestGame.clearPowers((PowerAccessor) player);
        TestGame.clearPowers((PowerAccessor) client().field_1724);
        // An empty inventory means the V test starts without the ring, and R and Y do nothing
        // unless their artifacts are added.
        player.method_31548().field_7547.replaceAll(stack -> class_1799.EMPTY);
        player.method_5808(0.5, 64, 0.5, 0, 0);
        player.method_18800(0, 0, 0);
        player.getMessages().clear();
        tick(1);
    }

    @AfterEach
    void removeSpawned() {
        spawned.forEach(class_1297::method_31472);
        // Tigers summoned with Y are not recorded in spawned, so they are found by type.
        world().getEntities().stream().filter(ScarpTigerEntity.class::isInstance).forEach(class_1297::method_31472);
        tick(1);
    }

    private static List<String> frameTexts() {
        return client().getLastFrame().getDrawnTexts();
    }

    @Test
    void holdingHShowsTheWheelScrollingStepsThroughUnlockedPowersAndReleasingSelects() {
        // Unlocks powers 2, 7 and 12 and syncs them, so the wheel that opens one tick after H is
        // pressed knows them; it starts on slot 0, Phantom.
        for (int power : new int[] {2, 7, 12}) ((PowerAccessor) player).setPower(power, true);
        ScarpBosses.syncPowerData(player);
        client().keyboard.press(H);
        tick(1);
        assertInstanceOf(PowerSelectionScreen.class, client().field_1755);
        assertTrue(frameTexts().contains("Selected: Phantom"));

        // Unlocked 2, 7 and 12: down from slot 0 wraps to 12, up from 12 wraps to 2, then 7.
        client().scroll(-1);
        tick(1);
        assertInstanceOf(PowerSelectionScreen.class, client().field_1755);
        // Of the 15 slots, the 12 locked ones show "?", and only the 3 unlocked ones draw item
        // textures.
        assertEquals(12, Collections.frequency(frameTexts(), "?"));
        assertEquals(3, client().getLastFrame().getDrawnTextures().stream().filter(id -> id.method_12832().startsWith("textures/item/")).count());
        assertTrue(frameTexts().contains("Selected: Magma Colossus"));
        client().scroll(1);
        tick(1);
        assertTrue(frameTexts().contains("Selected: Reaver"));
        client().scroll(1);

        // Releasing H closes the wheel at once; the selection (7) reaches the server and comes
        // back to the client over the next tick.
        client().keyboard.release(H);
        tick(1);
        assertNull(client().field_1755);
        tick(1); // the server's receiver runs, and its sync back reaches the client in the same tick
        assertEquals(7, ((PowerAccessor) player).getSelectedPower());
        assertEquals(7, ((PowerAccessor) client().field_1724).getSelectedPower());

        // Bound to J in the controls, J opens the wheel and holds it open, and letting J go closes it.
        ScarpBossesClient.POWER_WHEEL_KEY.method_1422(class_3675.class_307.field_1668.createFromCode(GLFW.GLFW_KEY_J));
        client().keyboard.press(GLFW.GLFW_KEY_J);
        tick(2);
        assertInstanceOf(PowerSelectionScreen.class, client().field_1755);
        client().keyboard.release(GLFW.GLFW_KEY_J);
        tick(1);
        assertNull(client().field_1755);
        ScarpBossesClient.POWER_WHEEL_KEY.method_1422(ScarpBossesClient.POWER_WHEEL_KEY.method_1429());
    }

    @Test
    void eachPressOfRSendsOneDashAndEachPressOfYOneTigerEvenTwoInOneTick() {
        player.method_31548().method_7394(new class_1799(ScarpBosses.ARTIFACT_PHANTOM_CLOAK));
        player.method_31548().method_7394(new class_1799(ScarpBosses.ARTIFACT_HOBBY_WINGS));
        // Four taps before a single tick still count as four presses, so two dashes and two tigers
        // result.
        for (int key : new int[] {R, R, Y, Y}) client().keyboard.tap(key);
        tick(2); // the client sends on its tick, the server runs the requests on its next one
        // Each dash adds twice the look vector (0, 0, 1) and 0.5 upward.
        assertEquals(new class_243(0, 1, 4), player.method_18798());
        List<ScarpTigerEntity> tigers = world().method_8390(ScarpTigerEntity.class, player.method_5829().method_1014(128), tiger -> true);
        assertEquals(2, tigers.size());
        assertTrue(tigers.stream().allMatch(tiger -> tiger.method_6181() && tiger.method_35057() == player));
    }

    @Test
    void vWithTheRingOpensTheTeleportScreenWhichSendsOnlyThreeNumbers() {
        // Without the ring, V opens no screen.
        client().keyboard.tap(V);
        tick(1);
        assertNull(client().field_1755);

        hold(player, ScarpBosses.ARTIFACT_GENUPGRADE_RING);
        client().keyboard.tap(V);
        tick(1);
        TeleportGui screen = assertInstanceOf(TeleportGui.class, client().field_1755);
        // The three fields are x, y and z. Pressing Teleport with z empty, and again with "north"
        // in it, leaves the screen open and sends nothing, so the player neither moves nor gets a
        // message.
        List<class_342> fields = screen.children(class_342.class);
        fields.get(0).write("12");
        fields.get(1).write("70");
        screen.findButton("Teleport").onPress();
        fields.get(2).write("north");
        screen.findButton("Teleport").onPress();
        tick(1);
        assertSame(screen, client().field_1755);
        assertEquals(new class_243(0.5, 64, 0.5), player.method_19538());
        assertTrue(player.getMessages().isEmpty());

        // A negative decimal is accepted. The press closes the screen at once, and the server
        // moves the player and sends its message on the next tick.
        fields.get(2).setText("-7.5");
        screen.findButton("Teleport").onPress();
        assertNull(client().field_1755);
        tick(1);
        assertEquals(new class_243(12, 70, -7.5), player.method_19538());
        assertEquals("Teleported across dimensions!", lastText(player));

        // Cancel closes the screen, and the position stays unchanged after a tick.
        client().keyboard.tap(V);
        tick(1);
        ((TeleportGui) client().field_1755).findButton("Cancel").onPress();
        assertNull(client().field_1755);
        tick(1);
        assertEquals(new class_243(12, 70, -7.5), player.method_19538());
    }

    /** The pixels of the bar's fill colour in the last frame; the bar is 5 pixels high. */
    private static int barFill() {
        // Counts every pixel in the scaled window that exactly matches the fill colour 0xFF00AAFF.
        class_332 frame = client().getLastFrame();
        int count = 0;
        for (int x = 0; x < frame.getScaledWindowWidth(); x++) {
            for (int y = 0; y < frame.getScaledWindowHeight(); y++) if (frame.getPixel(x, y) == 0xFF00AAFF) count++;
        }
        return count;
    }

    @Test
    void theHudDrawsTheSelectedPowersMasteryBarAndLabelAsTheServerGrowsIt() {
        // With no power selected the label reads 0.0% and the bar draws no fill.
        assertTrue(frameTexts().contains("No Power Selected Mastery: 0.0%"));
        assertEquals(0, barFill());

        PowerAccessor powers = (PowerAccessor) client().field_1724;
        powers.setSelectedPower(5);
        powers.setMastery(5, 42);
        tick(1);
        assertTrue(frameTexts().contains("Blaze Lord Mastery: 42.0%"));
        // The bar is 182 pixels wide, so 42% fills (int) (182 * 0.42f) = 76 columns, and 76 * 5
        // rows = 380 pixels.
        assertEquals((int) (182 * 0.42f) * 5, barFill());

        // The server's growth of 0.1 every 20 ticks reaches the HUD with no kill.
        ((PowerAccessor) player).setSelectedPower(5);
        ((PowerAccessor) player).setMastery(5, 42);
        tick(20);
        assertTrue(frameTexts().contains("Blaze Lord Mastery: 42.1%"));
    }

    @Test
    void eachSyncFromTheServerReachesTheClientPlayer() {
        PowerAccessor powers = (PowerAccessor) client().field_1724;
        ((PowerAccessor) player).setPower(3, true);
        ((PowerAccessor) player).setPower(9, true);
        // All five syncs are sent before any tick, so the client still reads mastery 0 until the
        // next tick delivers them.
        ScarpBosses.syncMastery(player, 3, 55.5f);
        ScarpBosses.syncPowerSelection(player, 3);
        ScarpBosses.syncNightmareMode(player, true);
        ScarpBosses.syncNightmareProgress(player, 4);
        ScarpBosses.syncPowerData(player);
        assertEquals(0, powers.getMastery(3));
        tick(1);
        assertEquals(55.5f, powers.getMastery(3));
        assertEquals(3, powers.getSelectedPower());
        assertTrue(powers.isNightmareMode());
        assertEquals(4, powers.getNightmareProgress());
        // Checks all 15 powers and expects only 3 and 9 set.
        for (int i = 0; i < 15; i++) assertEquals(i == 3 || i == 9, powers.hasPower(i), "power " + i);

        // A second player's syncs are not for this client.
        class_3222 other = player.method_5682().joinPlayer(UUID.randomUUID(), "Other");
        // The other player's syncs carry different values, and this client must keep mastery 55.5
        // and power 9.
        ScarpBosses.syncPowerData(other);
        ScarpBosses.syncMastery(other, 3, 1);
        player.method_5682().disconnect(other);
        tick(1);
        assertEquals(55.5f, powers.getMastery(3));
        assertTrue(powers.hasPower(9));
    }

    @Test
    void eachEntityIsDrawnWithItsOwnTextureAndANightmareBossWithItsNightmareTexture() {
        List<class_2960> textures = new ArrayList<>();
        // Spawns one of each registered entity type in a row along x at z 20, two blocks apart.
        // The drawn textures must be exactly textures/entity/<id path>.png for each id, with none
        // missing.
        for (class_2960 id : class_7923.field_41177.getIds()) {
            spawned.add(spawn(class_7923.field_41177.get(id), -15 + 2 * spawned.size(), 64, 20));
            textures.add(class_2960.method_60655(id.getNamespace(), "textures/entity/" + id.method_12832() + ".png"));
        }
        assertEquals(16, spawned.size());
        tick(1);
        assertEquals(Set.copyOf(textures), Set.copyOf(client().getLastFrame().getDrawnTextures()));
        assertEquals(List.of(), client().getLastFrame().getMissingTextures());

        // A nightmare Blaze Lord is drawn with its _nightmare texture, and its plain texture is no
        // longer drawn.
        spawned.stream().filter(BlazeLordEntity.class::isInstance).forEach(boss -> ((BlazeLordEntity) boss).setNightmare(true));
        tick(1);
        List<class_2960> drawn = client().getLastFrame().getDrawnTextures();
        assertTrue(drawn.contains(class_2960.method_60655("scarpbosses", "textures/entity/blaze_lord_nightmare.png")));
        assertFalse(drawn.contains(class_2960.method_60655("scarpbosses", "textures/entity/blaze_lord.png")));
        assertEquals(List.of(), client().getLastFrame().getMissingTextures());
    }

    @Test
    void theSkyIsFullRedWhileTheClientPlayerIsInNightmareMode() {
        // Pixel (0, 0) shows the sky, so it holds the plain sky colour while the player is not in
        // nightmare mode.
        assertEquals(GAME_SKY, client().getLastFrame().getPixel(0, 0));
        FrostKingEntity boss = spawn(ScarpBosses.FROST_KING, 3, 64, 10);
        spawned.add(boss);
        boss.setNightmare(true);
        tick(2); // the server player notices the boss and syncs, then the client applies it
        assertTrue(((PowerAccessor) client().field_1724).isNightmareMode());
        // In nightmare mode the sky colour is (1, 0, 0) and the pixel is full red. Two ticks after
        // the boss is removed, the plain sky is back.
        assertEquals(new class_243(1, 0, 0), client().world.method_23777(client().getCamera().getPos(), 1));
        assertEquals(0xFFFF0000, client().getLastFrame().getPixel(0, 0));

        boss.method_31472();
        tick(2);
        assertEquals(GAME_SKY, client().getLastFrame().getPixel(0, 0));
    }
}

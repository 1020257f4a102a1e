package in.ZALVEZA.scarpbosses;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.List;

import net.fabricmc.loader.standin.Launch;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The game as the start boots it, for the tests; each test class runs in a JVM of its own. */
final class TestGame {
    private TestGame() { }

    /** Boots the game and waits out the first join's delayed awakening, so that it cannot land mid-test. */
    static MinecraftServer boot() {
        MinecraftServer server = Launch.boot();
        long deadline = System.currentTimeMillis() + 10_000;
        // The first player must have joined, or get(0) throws. The loop gives up after 10_000 ms,
        // which is at most 500 rounds of 20 ms plus tick time.
        while (!server.getPlayers().get(0).method_31548().method_7379(new class_1799(ScarpBosses.QUEST_BOOK))) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the awakening never came");
            server.tick();
            sleep(20);
        }
        return server;
    }

    /**
     * Every helper boots again, so Launch.boot must hand back the game that is already running.
     */
    static class_3222 player() { return Launch.boot().getPlayers().get(0); }

    static class_3218 world() { return Launch.boot().getOverworld(); }

    static class_310 client() { return class_310.method_1551(); }

    static void tick(int ticks) {
        // Zero or a negative count ticks nothing.
        for (int i = 0; i < ticks; i++) Launch.boot().tick();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting it go on after a short wait.
            throw new AssertionError(e);
        }
    }

    /** No powers, no mastery, nothing selected, no nightmare mode and no nightmare progress. */
    static void clearPowers(PowerAccessor powers) {
        // Only slots 0 to 14 are cleared.
        for (int i = 0; i < 15; i++) {
            powers.setPower(i, false);
            powers.setMastery(i, 0);
        }
        // -1 stands for nothing selected.
        powers.setSelectedPower(-1);
        powers.setNightmareMode(false);
        powers.setNightmareProgress(0);
    }

    /** Empties the player's inventory and puts the item in the selected slot. */
    static void hold(class_3222 player, class_1792 item) {
        player.method_31548().field_7547.replaceAll(stack -> class_1799.EMPTY);
        player.method_31548().method_5447(player.method_31548().selectedSlot, new class_1799(item));
    }

    static <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world(), null);
        entity.method_5808(x, y, z, 0, 0);
        world().method_8649(entity);
        return entity;
    }

    static List<String> texts(class_3222 player) {
        return player.getMessages().stream().map(message -> message.text().getString()).toList();
    }

    static String lastText(class_3222 player) {
        List<String> texts = texts(player);
        // Gives null, not an exception, when the player has no messages.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }
}

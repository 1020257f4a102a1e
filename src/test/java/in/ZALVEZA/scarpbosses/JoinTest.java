/*
 * Boots its own server with Launch.boot() and drives it by wall-clock time, so the delay before
 * the awakening is measured in real milliseconds and not as a tick count. One player joins three
 * times under the same id. On the first join the player has no book and is awakened: the player
 * gets the Quest Book, is moved 10 blocks above spawn and is told where they are. On the second
 * join the player already holds the book and must stay put with no message. On the third the only
 * book sits in the list the existing comment calls the offhand.
 */
package in.ZALVEZA.scarpbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.standin.Launch;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The first join's awakening, and none for a player who already holds the Quest Book, in the offhand too. */
class JoinTest {
    private static boolean holdsBook(class_3222 player) {
        return player.method_31548().method_7379(new class_1799(ScarpBosses.QUEST_BOOK));
    }

    /**
     * Ticks the server and sleeps 20 ms between ticks until millis of wall time have passed, so
     * the number of ticks depends on how long each tick takes.
     */
    private static void play(MinecraftServer server, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            server.tick();
            TestGame.sleep(20);
        }
    }

    @Test
    void aNewPlayerAwakensAboutTwoSecondsInAndAPlayerWithTheBookDoesNot() {
        // start is taken before the boot, so the 10-second limit of the wait loop also covers the
        // time spent booting.
        long start = System.currentTimeMillis();
        MinecraftServer server = Launch.boot();
        class_3222 player = server.getPlayers().get(0);
        class_2338 spawn = server.getOverworld().method_43126();
        play(server, 1500);
        // At 1.5 s the player must still have no book and no message; the loop after it then ticks
        // in 50 ms slices until the book appears or 10 s have passed since start.
        assertTrue(!holdsBook(player) && player.getMessages().isEmpty());
        while (!holdsBook(player) && System.currentTimeMillis() - start < 10_000) play(server, 50);

        assertTrue(holdsBook(player));
        // The awakening puts the player exactly 10 blocks above the spawn point, at the spawn's x.
        assertEquals(spawn.method_10264() + 10, player.method_23318());
        assertEquals(spawn.method_10263(), player.method_23317());
        assertEquals(List.of("You have awakened in the Plains of Remnants."), TestGame.texts(player));

        server.disconnect(player);
        // Rejoining with the same id gives a new player object, and its height is recorded to show
        // that the 3 s of ticks below do not move it.
        class_3222 again = server.joinPlayer(player.method_5667(), "Player");
        double y = again.method_23318();
        assertTrue(holdsBook(again));
        play(server, 3000);
        assertEquals(y, again.method_23318());
        assertTrue(again.getMessages().isEmpty());

        // The book in the offhand counts as held.
        again.method_31548().field_7547.replaceAll(stack -> class_1799.EMPTY);
        // The main list was emptied just above, so this book in slot 0 of the other list is the
        // only one left.
        again.method_31548().field_7544.set(0, new class_1799(ScarpBosses.QUEST_BOOK));
        server.disconnect(again);
        class_3222 third = server.joinPlayer(player.method_5667(), "Player");
        play(server, 3000);
        assertEquals(y, third.method_23318());
        // The main list must still be empty after three seconds, which shows the join gave no new
        // book.
        assertTrue(third.getMessages().isEmpty() && !third.method_31548().field_7547.stream().anyMatch(stack -> !stack.method_7960()));
    }
}

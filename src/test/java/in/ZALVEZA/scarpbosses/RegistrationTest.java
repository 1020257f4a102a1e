/*
 * Boots the game once, then checks what the mod's main entrypoint left in the registries. It
 * checks the mod's items, one block, its block item and one sound, then every registered entity
 * type and the mod's creative group. It also sends each mod payload through its codec in the
 * direction it travels. A second test checks that the joined player implements PowerAccessor.
 */
package in.ZALVEZA.scarpbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.standin.Launch;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2477;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What the mod's main entrypoint registers, as the start loads it. */
class RegistrationTest {
    @BeforeAll
    static void boot() {
        // Unlike TestGame.boot, this does not wait for the first join's quest book, since these
        // tests only read registries and the player's type.
        Launch.boot();
    }

    @Test
    void registersItemsBlockEntitiesSoundGroupAndPayloads() {
        // Keeping only ids under the mod's namespace means game items do not count toward the 22.
        List<class_2960> items = class_7923.field_41178.getIds().stream().filter(id -> id.getNamespace().equals("scarpbosses")).toList();
        assertEquals(22, items.size());
        assertSame(ScarpBosses.SCARP_QUARRY_PICKAXE, class_7923.field_41178.get(class_2960.method_60655("scarpbosses", "scarp_quarry_pickaxe")));
        assertSame(ScarpBosses.SCARP_ALTAR, class_7923.field_41175.get(class_2960.method_60655("scarpbosses", "scarp_altar")));
        // The altar's block item must point back at the very block instance registered under
        // "scarp_altar".
        assertSame(ScarpBosses.SCARP_ALTAR, ((class_1747) ScarpBosses.SCARP_ALTAR_ITEM).getBlock());
        assertSame(ScarpBosses.SCARP_BOSS_VOICE, class_7923.field_41172.get(ScarpBosses.SCARP_BOSS_VOICE_ID));

        // Every registered entity type is taken, not only the mod's, so the 16 counts the whole
        // registry.
        List<class_1299<?>> types = class_7923.field_41177.getIds().stream().map(class_7923.field_41177::get).toList();
        assertEquals(16, types.size());
        for (class_1299<?> type : types) {
            // Creating a living entity needs its type's default attributes.
            assertInstanceOf(class_1309.class, type.method_5883(TestGame.world(), null), type.toString());
            // Translating the key must give text other than the key itself.
            assertNotEquals(type.getTranslationKey(), class_2477.translate(type.getTranslationKey()));
        }

        class_1761 group = class_7923.field_44687.get(class_2960.method_60655("scarpbosses", "scarp_group"));
        // There are 22 stacks, and the loop below finds each of the 22 mod items among them, so
        // the group holds each mod item exactly once.
        assertEquals(22, group.getDisplayStacks().size());
        assertEquals("Scarp Bosses", group.getDisplayName().getString());
        for (class_2960 id : items) {
            class_1792 item = class_7923.field_41178.get(id);
            assertTrue(group.getDisplayStacks().stream().anyMatch(stack -> stack.method_7909() == item), id.toString());
            assertNotEquals(item.getTranslationKey(), class_2477.translate(item.getTranslationKey()), id.toString());
        }

        for (class_8710 payload : List.of(new ScarpBosses.MasterySyncPayload(3, 42.5f), new ScarpBosses.PowerSelectPayload(7),
                new ScarpBosses.PowerSyncPayload(List.of(true, false, true)), new ScarpBosses.NightmareModeSyncPayload(true),
                new ScarpBosses.NightmareProgressSyncPayload(4))) {
            // transmit encodes with the codec registered for this direction and decodes again,
            // throwing if the type is unregistered, so equality shows every field survives the
            // round trip.
            assertEquals(payload, PayloadTypeRegistry.playS2C().transmit(payload));
        }
        // PowerSelectPayload appears in both loops, so it must be registered in both directions.
        for (class_8710 payload : List.of(new ScarpBosses.PowerSelectPayload(2), new ScarpBosses.DashPayload(),
                new ScarpBosses.TeleportPayload(1.5, -2, 300), new ScarpBosses.TigerSummonPayload())) {
            assertEquals(payload, PayloadTypeRegistry.playC2S().transmit(payload));
        }
    }

    @Test
    void theMixinsMakeAJoinedPlayerAPowerAccessor() {
        assertInstanceOf(PowerAccessor.class, TestGame.player());
    }
}

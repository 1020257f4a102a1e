/*
 * Defines a boss mob that shares the dormant and nightmare flags, NBT hooks, eye-based waking and
 * death reward (extra_power_4) of its sibling bosses and adds a vine trap from the server-side
 * tick. While awake and targeting a class_1657 through method_5968, it sends boss dialogue each
 * tick. Once vineCooldown has run out and method_5739 to that player is under 12, it places
 * class_2246.field_10597 blocks in the air cells of a 3x3 square at the player's feet. It then
 * messages the player and waits 100 awake ticks before trying again.
 */
package in.ZALVEZA.scarpbosses.entity;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class JungleStingerEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(JungleStingerEntity.class,
            class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(JungleStingerEntity.class,
            class_2943.field_13323);
    /**
     * Ticks left before vines can be placed again; 0 or less means ready. It lives outside
     * field_6011 and NBT, so a reloaded instance starts at 0.
     */
    private int vineCooldown = 0;

    public JungleStingerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
    }

    public static class_5132.class_5133 createJungleStingerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 750.0)
                .method_26868(class_5134.field_23719, 0.45)
                .method_26868(class_5134.field_23721, 22.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The class_1366 goal gets 1.3 here, against 1.2 in the other bosses of this package.
        this.field_6201.method_6277(2, new class_1366(this, 1.3, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs only where field_9236 is false, so block placement happens on the server copy
        // alone.
        if (!method_37908().field_9236) {
            // An early return here also keeps vineCooldown from ticking down while dormant.
            if (field_6011.method_12789(DORMANT)) return;
            if (vineCooldown > 0) vineCooldown--;
            if (method_5968() instanceof class_1657 player) {
                ScarpBosses.sendBossDialogue(this, player);
                // Example: after a placement the cooldown is 100; it reaches 0 after 100 awake
                // ticks, and the next tick with the target inside 12 traps it again.
                if (vineCooldown <= 0 && method_5739(player) < 12.0f) {
                    // Fill the empty 3x3 area around the player's feet with vines
                    class_2338 pos = player.method_24515();
                    // x and z each run from -1 to 1, giving nine positions at the same height as
                    // method_24515, centred on it.
                    for (int x = -1; x <= 1; x++) {
                        for (int z = -1; z <= 1; z++) {
                            class_2338 p = pos.method_10069(x, 0, z);
                            // Only cells where method_22347 is true are replaced, so existing
                            // blocks stay put; if all nine fail the check, nothing is placed, yet
                            // the message still shows and the cooldown still resets.
                            if (method_37908().method_22347(p))
                                method_37908().method_8501(p, class_2246.field_10597.method_9564());
                        }
                    }
                    player.method_7353(class_2561.method_43470("Entangled in vines!").method_27692(class_124.field_1060), true);
                    vineCooldown = 100;
                }
            }
        }
    }

    @Override
    public boolean isNightmare() {
        return this.field_6011.method_12789(NIGHTMARE);
    }

    @Override
    public void setNightmare(boolean nightmare) {
        this.field_6011.method_12778(NIGHTMARE, nightmare);
        if (nightmare) {
            // Doubles the base of 750 to 1500, while 45 is one more than twice the base of 22;
            // method_6033 gets the same 1500.
            method_5996(class_5134.field_23716).method_6192(1500.0);
            method_6033(1500.0f);
            method_5996(class_5134.field_23721).method_6192(45.0);
        }
    }

    @Override
    public boolean isDormant() {
        return this.field_6011.method_12789(DORMANT);
    }

    @Override
    public void setDormant(boolean dormant) {
        // Only stores the flag; unlike the tick, nothing here touches vineCooldown.
        this.field_6011.method_12778(DORMANT, dormant);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        writeBossFlags(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        // Boss flags are read before the superclass read, the reverse of the write order in
        // method_5652.
        readBossFlags(nbt);
        super.method_5749(nbt);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // A successful wakeWithEye consumes the interaction with field_5812; otherwise the
        // superclass handles it.
        return wakeWithEye(player, hand) ? class_1269.field_5812 : super.method_5992(player, hand);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The reward only fires when method_5529 is a class_3222; any other killer, or none, gets
        // nothing.
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "extra_power_4");
            player.method_7353(class_2561.method_43470("You have absorbed the Jungle Stinger's Poison!")
                    .method_27695(class_124.field_1060, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_4");
        }
    }
}

/*
 * Defines a boss mob with the same dormant and nightmare flags, NBT hooks, eye-based waking and
 * death reward (extra_power_1) as its sibling bosses, plus a freeze attack driven from the
 * server-side tick. While awake, each tick counts freezeCooldown down and, if method_5968 is a
 * class_1657, sends boss dialogue to that player. When the cooldown is spent and method_5739 to
 * the player is under 15, two status effects are applied and the cooldown restarts at 300. A
 * separate check hurts that player by 4.0 on every 20th tick while they carry field_5909.
 */
package in.ZALVEZA.scarpbosses.entity;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.NightmareBoss;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class FrostKingEntity extends class_1588 implements NightmareBoss {
    private static final class_2940<Boolean> NIGHTMARE = class_2945.method_12791(FrostKingEntity.class,
            class_2943.field_13323);
    private static final class_2940<Boolean> DORMANT = class_2945.method_12791(FrostKingEntity.class,
            class_2943.field_13323);
    /**
     * Ticks left before the next freeze; 0 or less means ready. It lives outside field_6011 and
     * the NBT methods, so a newly loaded instance starts at 0.
     */
    private int freezeCooldown = 0;

    public FrostKingEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(NIGHTMARE, false);
        builder.method_56912(DORMANT, true);
    }

    public static class_5132.class_5133 createFrostKingAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 850.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 28.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // field_9236 is true on the client copy; the attack logic below runs only on the server
        // side.
        if (!method_37908().field_9236) {
            // Returning here also stops freezeCooldown, so the wait only elapses while the boss is
            // awake.
            if (field_6011.method_12789(DORMANT)) return;
            if (freezeCooldown > 0) freezeCooldown--;
            if (method_5968() instanceof class_1657 player) {
                ScarpBosses.sendBossDialogue(this, player);
                // Example: after a freeze the cooldown is 300; it loses one per awake tick and
                // reaches 0 after 300 ticks, and the first later tick with the target inside 15
                // freezes again.
                if (freezeCooldown <= 0 && method_5739(player) < 15.0f) {
                    // Both effects last 200, with amplifiers 10 and 5; the message and cooldown
                    // reset follow in the same tick.
                    player.method_6092(new class_1293(class_1294.field_5909, 200, 10));
                    player.method_6092(new class_1293(class_1294.field_5901, 200, 5));
                    player.method_7353(class_2561.method_43470("The Frost King has frozen you!").method_27695(class_124.field_1078,
                            class_124.field_1067), true);
                    freezeCooldown = 300;
                }
                // Frozen players take damage once per second
                if (player.method_6059(class_1294.field_5909) && field_6012 % 20 == 0) {
                    player.method_64397((class_3218) method_37908(), method_37908().method_48963().method_48831(), 4.0f);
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
            // 1700 is twice the base of 850, while 55 is just under twice the base of 28;
            // method_6033 gets the same 1700.
            method_5996(class_5134.field_23716).method_6192(1700.0);
            method_6033(1700.0f);
            method_5996(class_5134.field_23721).method_6192(55.0);
        }
    }

    @Override
    public boolean isDormant() {
        return this.field_6011.method_12789(DORMANT);
    }

    @Override
    public void setDormant(boolean dormant) {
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
        // The reward only fires when method_5529 is a class_3222; any other killer, or none,
        // leaves nothing granted.
        super.method_6078(damageSource);
        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_3222 player) {
            ScarpBosses.grantPlayerPower(player, "extra_power_1");
            player.method_7353(class_2561.method_43470("You have absorbed the Frost King's Breath!")
                    .method_27695(class_124.field_1075, class_124.field_1067), true);
            ScarpBosses.notifyBossDefeated(player, "extra_power_1");
        }
    }
}

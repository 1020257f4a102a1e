package in.ZALVEZA.scarpbosses.util;

import in.ZALVEZA.scarpbosses.ScarpBosses;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

/**
 * Two separate flags for a boss; setting one does not touch the other.
 */
public interface NightmareBoss {
    boolean isNightmare();
    void setNightmare(boolean isNightmare);
    boolean isDormant();
    void setDormant(boolean dormant);

    /**
     * Wakes a dormant boss as the Lords wake: with the Nightmare Eye in nightmare mode, with the
     * Eye of the Ancestors otherwise. Returns whether it woke; any other item changes nothing.
     */
    default boolean wakeWithEye(class_1657 player, class_1268 hand) {
        class_1792 item = player.method_5998(hand).method_7909();
        if (!isDormant() || item != (isNightmare() ? ScarpBosses.NIGHTMARE_EYE : ScarpBosses.EYE_OF_ANCESTORS)) return false;
        setDormant(false);
        player.method_7353(isNightmare()
            ? class_2561.method_43470("The Nightmare Lord has awakened!").method_27695(class_124.field_1079, class_124.field_1067)
            : class_2561.method_43470("The Scarp Lord has awakened!").method_27695(class_124.field_1061, class_124.field_1067), true);
        return true;
    }

    /** Writes both flags into the boss's saved data, so that a reload keeps them. */
    default void writeBossFlags(class_2487 nbt) {
        nbt.method_10556("Nightmare", isNightmare());
        nbt.method_10556("Dormant", isDormant());
    }

    /**
     * Reads both flags back. Called before the game reads the rest of the data, so the saved
     * health and stats win over those that setNightmare raises.
     */
    default void readBossFlags(class_2487 nbt) {
        if (nbt.method_10545("Nightmare")) setNightmare(nbt.method_10577("Nightmare"));
        if (nbt.method_10545("Dormant")) setDormant(nbt.method_10577("Dormant"));
    }
}

/*
 * Declares the per-player state that the mod reads and writes: powers and mastery keyed by number
 * or name, the selected power, nightmare mode and progress, arena centres per boss id, and
 * soulbound items.
 */
package in.ZALVEZA.scarpbosses.util;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2338;

public interface PowerAccessor {
    boolean hasReaverPower();
    void setReaverPower(boolean hasPower);
    boolean hasConstructPower();
    void setConstructPower(boolean hasPower);
    boolean hasPhantomPower();
    void setPhantomPower(boolean hasPower);
    boolean hasGenupgradePower();
    boolean hasHobbyPower();
    void setPower(String power, boolean hasPower);
    boolean hasPower(int power);
    void setPower(int power, boolean hasPower);
    float getMastery(int power);
    void setMastery(int power, float value);
    void addMastery(int power, float value);
    /**
     * The break mixin compares this with 4 and also checks hasPower(4), so selecting a power does
     * not by itself grant it.
     */
    int getSelectedPower();
    void setSelectedPower(int power);
    boolean isNightmareMode();
    void setNightmareMode(boolean isNightmare);
    int getNightmareProgress();
    void setNightmareProgress(int progress);
    Map<String, class_2338> getArenaCenters();
    void setArenaCenter(String bossId, class_2338 center);
    List<class_1799> getSoulboundItems();
}

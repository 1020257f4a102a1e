package in.ZALVEZA.scarpbosses.util;

/**
 * Two separate flags for a boss; setting one does not touch the other.
 */
public interface NightmareBoss {
    boolean isNightmare();
    void setNightmare(boolean isNightmare);
    boolean isDormant();
    void setDormant(boolean dormant);
}

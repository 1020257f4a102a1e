// Stand-in for Minecraft's World (class_1937): blocks as a map over a flat base (stone below y 64,
// air above) and a list of entities with real boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922, class_1924 {
    public static final class_5321<class_1937> OVERWORLD = key("overworld");
    public static final class_5321<class_1937> NETHER = key("the_nether");
    private static final int TOP_Y = 320;
    private static final int BOTTOM_Y = -64;

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> blocks;
    private final List<class_1297> entities;
    private final class_5819 random = new class_5819();
    private final class_8109 damageSources = new class_8109();
    private final List<class_3414> playedSounds = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient, Map<class_2338, class_2680> blocks, List<class_1297> entities) {
        this.key = key;
        this.field_9236 = isClient;
        this.blocks = blocks;
        this.entities = entities;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_5321.ofRegistry("dimension"), class_2960.method_60655("minecraft", path));
    }

    public class_5321<class_1937> method_27983() { return key; }

    public Map<class_2338, class_2680> getBlocks() { return blocks; }

    public List<class_1297> getEntities() { return entities; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        return (pos.method_10264() < 64 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }

    /**
     * Ignores the drop flag, while the game drops the block's loot when it is true.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_22347(pos)) return false;
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** The position above the highest non-air block of the column. */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        // Ignores the heightmap type: any non-air block ends the scan, while the game's types
        // differ.
        for (int y = TOP_Y; y >= BOTTOM_Y; y--) {
            if (!method_22347(new class_2338(pos.method_10263(), y, pos.method_10260()))) {
                return new class_2338(pos.method_10263(), y + 1, pos.method_10260());
            }
        }
        return new class_2338(pos.method_10263(), BOTTOM_Y, pos.method_10260());
    }

    public class_2338 method_43126() {
        // Computed from the origin's column, while the game reads the stored world spawn.
        return method_8598(class_2902.class_2903.field_13202, new class_2338(0, 0, 0));
    }

    public boolean method_8649(class_1297 entity) {
        // No UUID check, while the game refuses an entity whose UUID is already present.
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return method_8390(class_1657.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), player -> true);
    }

    /** The nearest player within maxDistance (any distance when it is negative). */
    @Override
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_243 from = new class_243(x, y, z);
        class_1657 nearest = null;
        // Ignores ignoreCreative and keeps spectators, while the game always skips spectators.
        for (class_1657 player : method_18456()) {
            double distance = player.method_19538().method_1022(from);
            if ((maxDistance < 0 || distance < maxDistance) && (nearest == null || distance < nearest.method_19538().method_1022(from))) {
                nearest = player;
            }
        }
        return nearest;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<class_3414> getPlayedSounds() { return playedSounds; }

    public class_5819 method_8409() { return random; }

    public class_8109 method_48963() { return damageSources; }
}

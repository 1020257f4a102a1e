// Stand-in for Minecraft's EntityType (class_1299) and its Builder: the factory, size and id of a
// kind of entity, and the vanilla types the mod and the stand-in name.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Holds only eight vanilla types, built directly with no registry and no feature-flag or
 * spawn-group data, unlike Minecraft's EntityType.
 */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = vanilla("player", null, 0.6f, 1.8f);
    public static final class_1299<class_1542> ITEM = vanilla("item", null, 0.25f, 0.25f);
    public static final class_1299<class_1533> ITEM_FRAME = vanilla("item_frame", null, 0.5f, 0.5f);
    public static final class_1299<class_1677> SMALL_FIREBALL = vanilla("small_fireball", null, 0.3125f, 0.3125f);
    public static final class_1299<class_1667> field_6122 = vanilla("arrow", class_1667::new, 0.5f, 0.5f);
    public static final class_1299<class_1588> field_6116 = vanilla("ender_dragon", VanillaMonster::new, 16.0f, 8.0f);
    public static final class_1299<class_1588> field_6119 = vanilla("wither", VanillaMonster::new, 0.9f, 3.5f);
    public static final class_1299<class_1588> field_38095 = vanilla("warden", VanillaMonster::new, 0.9f, 2.9f);

    private final class_4049<T> factory;
    private final float width;
    private final float height;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_4049<T> factory, float width, float height, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, float width, float height) {
        return new class_1299<>(factory, width, height, class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", id)));
    }

    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    /** Creates the entity at the block position, prepared as a spawn into a server world is. */
    public T method_5888(class_3218 world, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        // Ignores alignPosition and invertY, faces yaw 0 and calls initialize with no spawn
        // reason; Minecraft can offset the height when aligning and gives a random yaw.
        T entity = method_5883(world, reason);
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        if (entity instanceof class_1308 mob) mob.initialize(world);
        afterConsumer.accept(entity);
        return entity;
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public String getTranslationKey() {
        return "entity." + key.method_29177().getNamespace() + "." + key.method_29177().method_12832();
    }

    @Override public String toString() { return key.method_29177().toString(); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped; Minecraft's builder keeps it for the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height, key);
        }
    }

    /** The vanilla monsters the mod only tells apart by type (the Ender Dragon, Wither and Warden). */
    private static final class VanillaMonster extends class_1588 {
        VanillaMonster(class_1299<class_1588> type, class_1937 world) {
            super(type, world);
        }
    }
}

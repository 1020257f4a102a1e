// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings: what every block shares.
package net.minecraft;

/**
 * Settings records requiresTool but nothing reads it here; in Minecraft that flag stops a block
 * dropping anything when mined without a suitable tool.
 */
public abstract class class_4970 {
    protected final float hardness;
    private final class_2960 id;

    protected class_4970(class_2251 settings) {
        this.hardness = settings.hardness;
        this.id = settings.key != null ? settings.key.method_29177() : class_2960.method_60655("minecraft", settings.name);
    }

    public String getTranslationKey() { return "block." + id.getNamespace() + "." + id.method_12832(); }

    /** Using the block with an empty hand or an item; the game reaches it through BlockState.onUse. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.PASS;
    }

    @Override public String toString() { return "Block{" + id + "}"; }

    public static class class_2251 {
        private float hardness;
        private boolean requiresTool;
        private class_5321<class_2248> key;
        private String name = "";

        public static class_2251 method_9637() { return new class_2251(); }

        static class_2251 named(String name, float hardness) {
            class_2251 settings = method_9637().method_9632(hardness);
            settings.name = name;
            return settings;
        }

        public class_2251 method_9632(float strength) {
            this.hardness = strength;
            return this;
        }

        public class_2251 method_29292() {
            this.requiresTool = true;
            return this;
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.key = key;
            return this;
        }
    }
}

// Stand-in for Minecraft's Item (class_1792), its Settings and TooltipContext.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final class_5321<class_1792> key;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        // Accepts settings without a key, while the game's Item throws when no id is set.
        this.key = settings.key;
        this.maxCount = settings.maxCount;
    }

    /** Using the item in a hand; the game reaches it through ServerPlayerInteractionManager.interactItem. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.PASS;
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    public String getTranslationKey() {
        class_2960 id = key.method_29177();
        return "item." + id.getNamespace() + "." + id.method_12832();
    }

    public int getMaxCount() { return maxCount; }

    @Override public class_1792 asItem() { return this; }

    @Override public String toString() { return key.method_29177().toString(); }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }

    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() { };
    }
}

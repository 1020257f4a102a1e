// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes the mod sets.
package net.minecraft;

/**
 * Each attribute is made with a name and default only, where Minecraft also gives each a range its
 * values are clamped to.
 */
public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = attribute("max_health", 20.0);
    public static final class_6880<class_1320> field_23717 = attribute("follow_range", 32.0);
    public static final class_6880<class_1320> field_23719 = attribute("movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = attribute("attack_damage", 2.0);

    private static class_6880<class_1320> attribute(String name, double defaultValue) {
        return new class_6880<>(new class_1320(name, defaultValue));
    }
}

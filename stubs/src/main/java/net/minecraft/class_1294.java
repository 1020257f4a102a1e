// Stand-in for Minecraft's StatusEffects (class_1294): the effects the mod gives and checks.
package net.minecraft;

/**
 * Holds only these sixteen effects, each a name-only record in a new holder that no registry
 * knows, whereas Minecraft registers every status effect.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5899 = effect("poison");
    public static final class_6880<class_1291> field_5901 = effect("mining_fatigue");
    public static final class_6880<class_1291> field_5900 = effect("dolphins_grace");
    public static final class_6880<class_1291> field_5904 = effect("speed");
    public static final class_6880<class_1291> field_5905 = effect("invisibility");
    public static final class_6880<class_1291> field_5907 = effect("resistance");
    public static final class_6880<class_1291> field_5909 = effect("slowness");
    public static final class_6880<class_1291> field_5910 = effect("strength");
    public static final class_6880<class_1291> field_5913 = effect("jump_boost");
    public static final class_6880<class_1291> field_5914 = effect("health_boost");
    public static final class_6880<class_1291> field_5917 = effect("haste");
    public static final class_6880<class_1291> field_5918 = effect("fire_resistance");
    public static final class_6880<class_1291> field_5919 = effect("blindness");
    public static final class_6880<class_1291> field_5923 = effect("water_breathing");
    public static final class_6880<class_1291> field_5924 = effect("regeneration");
    public static final class_6880<class_1291> field_38092 = effect("darkness");

    private static class_6880<class_1291> effect(String name) {
        return new class_6880<>(new class_1291(name));
    }
}

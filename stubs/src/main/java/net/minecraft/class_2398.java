// Stand-in for Minecraft's ParticleTypes (class_2398); the particle the mod spawns is named after its field.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11203 = new class_2394("field_11203");
}

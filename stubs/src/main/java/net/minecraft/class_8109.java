// Stand-in for Minecraft's DamageSources (class_8109): the damage sources of a world.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48831() { return new class_1282(null); }

    public class_1282 playerAttack(class_1657 attacker) { return new class_1282(attacker); }
}

// Stand-in for Minecraft's DamageSource (class_1282): what dealt damage, and who.
package net.minecraft;

public class class_1282 {
    private final class_1297 attacker;

    class_1282(class_1297 attacker) {
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }
}

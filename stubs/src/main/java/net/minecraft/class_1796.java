// Stand-in for Minecraft's ItemCooldownManager (class_1796): per-item cooldowns counted in ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    public void method_62835(class_1799 stack, int ticks) {
        // Keyed by item, while the game keys by cooldown group.
        cooldowns.put(stack.method_7909(), ticks);
    }

    public int getCooldown(class_1792 item) { return cooldowns.getOrDefault(item, 0); }

    public boolean isCoolingDown(class_1799 stack) { return getCooldown(stack.method_7909()) > 0; }

    void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}

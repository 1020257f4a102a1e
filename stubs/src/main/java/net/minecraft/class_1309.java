// Stand-in for Minecraft's LivingEntity (class_1309): health from the type's default attributes,
// status effects that count down, equipment, damage that kills and death that drops and fires
// Fabric's after-death event.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * Leaves out the armor, hurt cooldown, knockback resistance and death animation that Minecraft's
 * LivingEntity applies.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5135.get(type).createInstances();
        this.health = getMaxHealth();
    }

    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23719);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> !effect.tick());
        if (dead) updatePostDeath();
    }

    protected void updatePostDeath() {
        // Removes the entity on its next tick after death, whereas Minecraft's LivingEntity first
        // plays out 20 ticks of death animation.
        method_31472();
    }

    @Override
    public void method_5652(class_2487 nbt) { nbt.method_10548("Health", health); }

    @Override
    public void method_5749(class_2487 nbt) { if (nbt.method_10545("Health")) health = nbt.method_10583("Health"); }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public float getHealth() { return health; }

    public float getMaxHealth() { return (float) attributes.get(class_5134.field_23716).getValue(); }

    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    public boolean method_6092(class_1293 effect) {
        // Always returns true, even when the old effect is kept; Minecraft returns false then, and
        // may keep a weaker but longer effect hidden beneath a new one.
        class_1293 old = effects.get(effect.getEffectType());
        if (old == null || effect.method_5578() > old.method_5578()
                || effect.method_5578() == old.method_5578() && effect.getDuration() > old.getDuration()) {
            effects.put(effect.getEffectType(), effect);
        }
        return true;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_6047() { return equipment.getOrDefault(class_1304.field_6173, class_1799.EMPTY); }

    public class_1799 method_5998(class_1268 hand) { return method_6047(); }

    /** Pushes the entity away from the given direction, as a hit does. */
    public void method_6005(double strength, double x, double z) {
        if (strength <= 0) return;
        class_243 v = method_18798();
        class_243 push = new class_243(x, 0, z).normalize().multiply(strength);
        method_18800(v.field_1352 / 2 - push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
            v.field_1350 / 2 - push.field_1350);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (dead || world.field_9236) return false;
        method_6033(health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        if (method_37908() instanceof class_3218 world) {
            method_16078(world);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    protected void method_16078(class_3218 world) {
    }
}

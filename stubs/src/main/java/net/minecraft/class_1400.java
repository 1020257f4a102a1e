// Stand-in for Minecraft's ActiveTargetGoal (class_1400): keeps its mob's target while it is alive,
// in the mob's world and within its follow range; otherwise picks the nearest entity of its class
// within that range that passes its predicate.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final EntityPredicate predicate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, EntityPredicate predicate) {
        this(mob, targetClass, 10, checkVisibility, false, predicate);
    }

    /**
     * reciprocalChance, checkVisibility and checkCanNavigate are ignored here; the game searches
     * only on random ticks and can require sight.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility,
            boolean checkCanNavigate, EntityPredicate predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.predicate = predicate;
    }

    @Override
    public void tick() {
        class_1324 followRange = mob.method_5996(class_5134.field_23717);
        double range = followRange != null ? followRange.getValue() : 16.0;
        class_3218 world = (class_3218) mob.method_37908();
        class_1309 current = mob.method_5968();
        if (current != null && current.method_5805() && current.method_37908() == world && mob.method_5739(current) <= range) return;
        T nearest = null;
        for (T candidate : world.method_8390(targetClass, mob.method_5829().method_1014(range), e -> e != mob && e.method_5805())) {
            if (mob.method_5739(candidate) > range || predicate != null && !predicate.test(candidate, world)) continue;
            if (nearest == null || mob.method_5739(candidate) < mob.method_5739(nearest)) nearest = candidate;
        }
        mob.method_5980(nearest);
    }

    /** Stand-in for the target predicate that a target goal takes. */
    public interface EntityPredicate {
        boolean test(class_1309 target, class_3218 world);
    }
}

// Stand-in for Minecraft's MobEntity (class_1308): goals (made when created on the server and run
// each tick), a target, navigation, equipment drop chances and experience.
package net.minecraft;

import java.util.Arrays;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected final float[] field_6187 = new float[2];
    protected int field_6194;
    private final class_1408 navigation = new class_1408();
    private class_1309 target;
    private boolean attacking;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        Arrays.fill(field_6187, 0.085f);
        if (!world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.createLivingAttributes().add(class_5134.field_23717);
    }

    protected void method_5959() {
    }

    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
    }

    /** What spawning a mob into a server world does before it is added. */
    public void initialize(class_3218 world) {
        // Minecraft's initialize also adds a random follow-range bonus and may make the mob
        // left-handed; here only method_5964 runs.
        method_5964(method_59922(), new class_1266());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && method_5805()) {
            field_6185.tick();
            field_6201.tick();
        }
    }

    public class_1408 method_5942() { return navigation; }

    public class_1309 method_5968() { return target; }

    public void method_5980(class_1309 target) { this.target = target; }

    public void method_19540(boolean attacking) { this.attacking = attacking; }

    public boolean isAttacking() { return attacking; }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.PASS; }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) { return method_5992(player, hand); }
}

/*
 * Defines a tameable beast that can serve a ScarpHobbyEntity boss: while it has a boss owner and
 * is untamed it hunts players. Each server tick it measures its distance to that boss. Beyond 160
 * blocks it jumps back to the boss, or removes itself if the boss is dead. It cannot breed, and it
 * attacks hostile mobs except its own kind and the boss.
 */
package in.ZALVEZA.scarpbosses.entity;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1386;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1403;
import net.minecraft.class_1406;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class ScarpTigerEntity extends class_1321 {

    /**
     * Set only through setBossOwner and never cleared or saved in this class, so after a reload a
     * tiger has no boss until the owner is set again.
     */
    private ScarpHobbyEntity bossOwner;

    public ScarpTigerEntity(class_1299<? extends class_1321> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        // No item counts as breeding food, and method_5613 returns null, so tigers never produce
        // offspring.
        return false;
    }

    public void setBossOwner(ScarpHobbyEntity owner) {
        this.bossOwner = owner;
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return null;
    }

    public static class_5132.class_5133 createScarpTigerAttributes() {
        return class_1321.method_26828()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.40)
                .method_26868(class_5134.field_23721, 7.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1386(this));
        this.field_6201.method_6277(3, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(4, new class_1350(this, 1.2D, 10.0F, 2.0F));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        
        // Lower numbers take precedence, so the player-hunting goal added last at priority 0
        // outranks these. Its condition is checked per candidate, so a boss tiger stops choosing
        // players as soon as it is tamed.
        this.field_6185.method_6277(1, new class_1403(this));
        this.field_6185.method_6277(2, new class_1406(this));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1548.class, true));
        // Hostile mobs are valid targets, except other tigers and the boss they serve.
        this.field_6185.method_6277(4, new class_1400<>(this, class_1588.class, true, (target, world) -> {
            if (target instanceof ScarpTigerEntity) return false;
            if (target instanceof ScarpHobbyEntity) return false;
            return true;
        }));
        // Untamed tigers serving a boss hunt players
        this.field_6185.method_6277(0, new class_1400<>(this, class_1657.class, 10, true, false, 
                (target, world) -> this.bossOwner != null && !this.method_6181()));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236 && this.bossOwner != null) {
            // The check ignores tamed state, so a tamed tiger with a boss owner is pulled back
            // too. Example: at 161 blocks it vanishes on that tick, while at exactly 160 it stays,
            // because the test is strictly greater.
            double distance = this.method_19538().method_1022(this.bossOwner.method_19538());
            if (distance > 160.0) {
                this.vanishAndTeleportToBoss();
            }
        }
    }

    private void vanishAndTeleportToBoss() {
        if (this.method_37908() instanceof class_3218 world) {
            // Particles mark the spot it leaves, one block above its feet, since they are spawned
            // before it moves.
            world.method_65096(class_2398.field_11203, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 20, 0.5, 0.5, 0.5, 0.1);
        }
        // If the boss has died, the tiger is removed instead of teleported, so it does not linger
        // without a living boss.
        if (this.bossOwner != null && this.bossOwner.method_5805()) {
            this.method_5808(this.bossOwner.method_23317(), this.bossOwner.method_23318(), this.bossOwner.method_23321(), 0, 0);
        } else {
            this.method_31472();
        }
    }

    @Override
    public class_1924 method_48926() {
        return super.method_37908();
    }
}

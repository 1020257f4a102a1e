// Stand-in for Minecraft's SmallFireballEntity (class_1677): a fireball launched by its owner from
// where the owner stands, heading along the given direction.
package net.minecraft;

public class class_1677 extends class_1676 {
    public class_1677(class_1937 world, class_1309 owner, class_243 velocity) {
        super(class_1299.SMALL_FIREBALL, world);
        method_7432(owner);
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        class_243 direction = velocity.normalize().multiply(0.1);
        method_18800(direction.field_1352, direction.field_1351, direction.field_1350);
    }
}

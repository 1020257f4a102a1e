// Stand-in for Minecraft's ItemStack (class_1799): an item and a count; an empty stack holds air.
package net.minecraft;

/**
 * Holds no components, unlike ItemStack, so copies carry only item and count.
 */
public final class class_1799 {
    private static final class_1792 AIR = new class_1792(new class_1792.class_1793()
        .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", "air"))));
    public static final class_1799 EMPTY = new class_1799(AIR, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? AIR : item.asItem();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? AIR : item; }

    public boolean method_7960() { return item == AIR || count <= 0; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public class_1799 method_7972() { return method_7960() ? EMPTY : new class_1799(item, count); }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}

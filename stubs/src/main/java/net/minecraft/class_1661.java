// Stand-in for Minecraft's PlayerInventory (class_1661): the 36 main slots, the selected one and the
// offhand slot, which comes after the main slots.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.ofSize(36, class_1799.EMPTY);
    public final class_2371<class_1799> field_7544 = class_2371.ofSize(1, class_1799.EMPTY);
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /**
     * The size is 37 here, with no armor slots; the game's inventory has 41.
     */
    public int method_5439() { return field_7547.size() + 1; }

    public class_1799 method_5438(int slot) { return slot < field_7547.size() ? field_7547.get(slot) : field_7544.get(0); }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < field_7547.size()) field_7547.set(slot, stack);
        else field_7544.set(0, stack);
    }

    public class_1799 getMainHandStack() { return field_7547.get(selectedSlot); }

    public boolean method_7379(class_1799 stack) {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 own = method_5438(i);
            if (!own.method_7960() && own.method_7909() == stack.method_7909()) return true;
        }
        return false;
    }

    /** Puts the stack onto a stack of the same item with room, else into the first empty slot. */
    public boolean method_7394(class_1799 stack) {
        // A stack merges only when it fits whole; the game spreads it over partial stacks.
        for (class_1799 own : field_7547) {
            if (!own.method_7960() && own.method_7909() == stack.method_7909()
                    && own.method_7947() + stack.method_7947() <= stack.method_7909().getMaxCount()) {
                own.method_7939(own.method_7947() + stack.method_7947());
                stack.method_7939(0);
                return true;
            }
        }
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    /** Drops every stack into the world where the player stands. */
    public void method_7388() {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (!stack.method_7960()) {
                field_7546.method_5775((class_3218) field_7546.method_37908(), stack);
                method_5447(i, class_1799.EMPTY);
            }
        }
    }
}

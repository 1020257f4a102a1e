// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, abilities, item cooldowns and name.
// It declares the methods the mod's mixins inject into.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();
    private final String name;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.PLAYER, world);
        setUuid(uuid);
        this.name = name;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.tick();
    }

    /** The player's own saved data; of the game's fields the stand-in keeps the inventory. */
    public void method_5652(class_2487 nbt) {
        class_2487 slots = new class_2487();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 slot = new class_2487();
                slot.putString("id", class_7923.field_41178.getId(stack.method_7909()).toString());
                slot.method_10569("count", stack.method_7947());
                slots.method_10566(String.valueOf(i), slot);
            }
        }
        nbt.method_10566("Inventory", slots);
    }

    /**
     * Adds saved stacks over the current ones, while the game empties the inventory before
     * reading.
     */
    public void method_5749(class_2487 nbt) {
        class_2487 slots = nbt.method_10562("Inventory");
        for (String i : slots.method_10541()) {
            String[] id = slots.method_10562(i).getString("id").split(":", 2);
            class_1792 item = class_7923.field_41178.get(class_2960.method_60655(id[0], id[1]));
            inventory.method_5447(Integer.parseInt(i), new class_1799(item, slots.method_10562(i).method_10550("count")));
        }
    }

    /**
     * Always drops, while the game skips this under the keepInventory rule.
     */
    @Override
    protected void method_16078(class_3218 world) {
        inventory.method_7388();
    }

    // A dead player stays in the world until it respawns.
    @Override
    protected void updatePostDeath() {
    }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public class_1796 method_7357() { return itemCooldownManager; }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    public void method_7355() {
    }

    @Override public class_1799 method_6047() { return inventory.getMainHandStack(); }

    public class_1799 method_6079() { return inventory.field_7544.get(0); }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    /**
     * Fixed for every pose, while the game lowers it when sneaking.
     */
    @Override public double method_23320() { return method_23318() + 1.62; }
}

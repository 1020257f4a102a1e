// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod places. Where the mod's
// names don't say which block a field is, the block is named after the field.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = block("air", 0.0f);
    public static final class_2248 field_10340 = block("stone", 1.5f);
    public static final class_2248 field_10445 = block("cobblestone", 2.0f);
    public static final class_2248 field_10036 = block("fire", 0.0f);
    public static final class_2248 field_10164 = block("lava", 100.0f);
    public static final class_2248 field_10382 = block("water", 100.0f);
    public static final class_2248 field_10597 = block("vine", 0.2f);
    public static final class_2248 field_46283 = block("melon", 1.0f);
    public static final class_2248 field_9979 = block("field_9979", 1.5f);
    public static final class_2248 field_9986 = block("field_9986", 1.5f);
    public static final class_2248 field_10006 = block("field_10006", 1.5f);
    public static final class_2248 field_10010 = block("field_10010", 1.5f);
    public static final class_2248 field_10044 = block("field_10044", 1.5f);
    public static final class_2248 field_10056 = block("field_10056", 1.5f);
    public static final class_2248 field_10075 = block("field_10075", 1.5f);
    public static final class_2248 field_10085 = block("field_10085", 1.5f);
    public static final class_2248 field_10092 = block("field_10092", 1.5f);
    public static final class_2248 field_10114 = block("field_10114", 1.5f);
    public static final class_2248 field_10135 = block("field_10135", 1.5f);
    public static final class_2248 field_10146 = block("field_10146", 1.5f);
    public static final class_2248 field_10153 = block("field_10153", 1.5f);
    public static final class_2248 field_10201 = block("field_10201", 1.5f);
    public static final class_2248 field_10205 = block("field_10205", 1.5f);
    public static final class_2248 field_10225 = block("field_10225", 1.5f);
    public static final class_2248 field_10266 = block("field_10266", 1.5f);
    public static final class_2248 field_10286 = block("field_10286", 1.5f);
    public static final class_2248 field_10292 = block("field_10292", 1.5f);
    public static final class_2248 field_10297 = block("field_10297", 1.5f);
    public static final class_2248 field_10384 = block("field_10384", 1.5f);
    public static final class_2248 field_10415 = block("field_10415", 1.5f);
    public static final class_2248 field_10416 = block("field_10416", 1.5f);
    public static final class_2248 field_10462 = block("field_10462", 1.5f);
    public static final class_2248 field_10471 = block("field_10471", 1.5f);
    public static final class_2248 field_10491 = block("field_10491", 1.5f);
    public static final class_2248 field_10505 = block("field_10505", 1.5f);
    public static final class_2248 field_10515 = block("field_10515", 1.5f);
    public static final class_2248 field_10540 = block("field_10540", 1.5f);
    public static final class_2248 field_10552 = block("field_10552", 1.5f);
    public static final class_2248 field_22090 = block("field_22090", 1.5f);
    public static final class_2248 field_22091 = block("field_22091", 1.5f);
    public static final class_2248 field_22109 = block("field_22109", 1.5f);
    public static final class_2248 field_22423 = block("field_22423", 1.5f);
    public static final class_2248 field_23151 = block("field_23151", 1.5f);
    public static final class_2248 field_23880 = block("field_23880", 1.5f);
    public static final class_2248 field_27165 = block("field_27165", 1.5f);
    public static final class_2248 field_28681 = block("field_28681", 1.5f);
    public static final class_2248 field_28888 = block("field_28888", 1.5f);
    public static final class_2248 field_37576 = block("field_37576", 1.5f);

    private static class_2248 block(String name, float hardness) {
        // Blocks are built here without being registered, unlike the game's Blocks, which
        // registers each block in the block registry.
        return new class_2248(class_4970.class_2251.named(name, hardness));
    }
}

// Stand-in for Minecraft's BlockTags (class_3481); only the tag the mod's tool material names.
package net.minecraft;

public final class class_3481 {
    // Its real name is not known here, so the tag id is the field's own name.
    public static final class_6862<class_2248> field_49926 =
        class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", "field_49926"));
}

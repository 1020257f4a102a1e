// Stand-in for Minecraft's WolfEntityModel (class_624): the wolf-shaped model; it takes head, body,
// upper body, four legs and tail from its root and fails if the baked layer lacks one.
package net.minecraft;

public class class_624 extends class_583<class_10085> {
    private static final String[] PARTS = {"body", "upper_body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};

    public class_624(class_630 root) {
        super(root);
        root.getChild("head").getChild("real_head");
        root.getChild("tail").getChild("real_tail");
        for (String part : PARTS) root.getChild(part);
    }

    /** The wolf's parts; the stand-in bakes no meshes, so the dilation shapes nothing. */
    public static class_5609 method_32068(class_5605 dilation) {
        class_5609 data = new class_5609();
        data.getRoot().addChild("head").addChild("real_head");
        data.getRoot().addChild("tail").addChild("real_tail");
        for (String part : PARTS) data.getRoot().addChild(part);
        return data;
    }
}

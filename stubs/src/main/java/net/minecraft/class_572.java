// Stand-in for Minecraft's BipedEntityModel (class_572): a humanoid model; it takes head, hat, body,
// arms and legs from its root and fails if the baked layer lacks one.
package net.minecraft;

public class class_572<S extends class_10034> extends class_583<S> {
    private static final String[] LIMBS = {"body", "right_arm", "left_arm", "right_leg", "left_leg"};

    public class_572(class_630 root) {
        super(root);
        root.getChild("head").getChild("hat");
        for (String limb : LIMBS) root.getChild(limb);
    }

    /** The humanoid parts; the stand-in bakes no meshes, so dilation and offset shape nothing. */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        data.getRoot().addChild("head").addChild("hat");
        for (String limb : LIMBS) data.getRoot().addChild(limb);
        return data;
    }
}

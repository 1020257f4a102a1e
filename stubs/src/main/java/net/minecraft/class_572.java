// Stand-in for Minecraft's BipedEntityModel (class_572): a humanoid model; it takes head, hat, body,
// arms and legs from its root and fails if the baked layer lacks one.
package net.minecraft;

public class class_572<S extends class_10034> extends class_583<S> {
    public final class_630 head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public class_572(class_630 root) {
        super(root);
        this.head = root.getChild("head");
        this.hat = head.getChild("hat");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    /** The humanoid mesh (64x64 skin layout), grown by the dilation and lowered by pivotOffsetY. */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5609.Part root = data.getRoot();
        class_5609.Part head = root.addChild("head", 0, pivotOffsetY, 0).addCuboid(0, 0, -4, -8, -4, 8, 8, 8, dilation);
        head.addChild("hat", 0, 0, 0).addCuboid(32, 0, -4, -8, -4, 8, 8, 8, dilation.add(0.5f));
        root.addChild("body", 0, pivotOffsetY, 0).addCuboid(16, 16, -4, 0, -2, 8, 12, 4, dilation);
        root.addChild("right_arm", -5, 2 + pivotOffsetY, 0).addCuboid(40, 16, -3, -2, -2, 4, 12, 4, dilation);
        root.addChild("left_arm", 5, 2 + pivotOffsetY, 0).addCuboid(40, 16, -1, -2, -2, 4, 12, 4, dilation);
        root.addChild("right_leg", -1.9f, 12 + pivotOffsetY, 0).addCuboid(0, 16, -2, 0, -2, 4, 12, 4, dilation);
        root.addChild("left_leg", 1.9f, 12 + pivotOffsetY, 0).addCuboid(0, 16, -2, 0, -2, 4, 12, 4, dilation);
        return data;
    }
}

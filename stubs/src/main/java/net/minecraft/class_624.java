// Stand-in for Minecraft's WolfEntityModel (class_624): the wolf mesh; it takes head, body, upper
// body, four legs and tail from its root and fails if the baked layer lacks one.
package net.minecraft;

public class class_624 extends class_583<class_10085> {
    public final class_630 head, realHead, torso, neck, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg, tail, realTail;

    public class_624(class_630 root) {
        super(root);
        this.head = root.getChild("head");
        this.realHead = head.getChild("real_head");
        this.torso = root.getChild("body");
        this.neck = root.getChild("upper_body");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
        this.tail = root.getChild("tail");
        this.realTail = tail.getChild("real_tail");
    }

    /** The wolf mesh on a 64x32 texture layout. */
    public static class_5609 method_32068(class_5605 dilation) {
        class_5609 data = new class_5609();
        class_5609.Part root = data.getRoot();
        class_5609.Part head = root.addChild("head", -1, 13.5f, -7);
        head.addChild("real_head", 0, 0, 0).addCuboid(0, 0, -2, -3, -2, 6, 6, 4, dilation)
                .addCuboid(16, 14, -2, -5, 0, 2, 2, 1, dilation).addCuboid(16, 14, 2, -5, 0, 2, 2, 1, dilation)
                .addCuboid(0, 10, -0.5f, -0.001f, -5, 3, 3, 4, dilation);
        root.addChild("body", 0, 14, 2).addCuboid(18, 14, -3, -2, -3, 6, 9, 6, dilation);
        root.addChild("upper_body", -1, 14, -3).addCuboid(21, 0, -3, -3, -3, 8, 6, 7, dilation);
        root.addChild("right_hind_leg", -2.5f, 16, 7).addCuboid(0, 18, 0, 0, -1, 2, 8, 2, dilation);
        root.addChild("left_hind_leg", 0.5f, 16, 7).addCuboid(0, 18, 0, 0, -1, 2, 8, 2, dilation);
        root.addChild("right_front_leg", -2.5f, 16, -4).addCuboid(0, 18, 0, 0, -1, 2, 8, 2, dilation);
        root.addChild("left_front_leg", 0.5f, 16, -4).addCuboid(0, 18, 0, 0, -1, 2, 8, 2, dilation);
        root.addChild("tail", -1, 12, 8).addChild("real_tail", 0, 0, 0).addCuboid(9, 18, 0, 0, -1, 2, 8, 2, dilation);
        return data;
    }
}

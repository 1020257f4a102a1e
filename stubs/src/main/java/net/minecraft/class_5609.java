// Stand-in for Minecraft's ModelData (class_5609): the unbaked parts of a model, each a named tree
// node with its cuboids and pivot.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5609 {
    private final Part root = new Part(0, 0, 0);

    public Part getRoot() { return root; }

    public record Cuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) { }

    public static final class Part {
        private final float pivotX, pivotY, pivotZ;
        private final List<Cuboid> cuboids = new ArrayList<>();
        private final Map<String, Part> children = new LinkedHashMap<>();

        public Part(float pivotX, float pivotY, float pivotZ) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.pivotZ = pivotZ;
        }

        /** Adds an empty child part at the pivot; a part of the same name is replaced, as in the game. */
        public Part addChild(String name, float pivotX, float pivotY, float pivotZ) {
            Part child = new Part(pivotX, pivotY, pivotZ);
            children.put(name, child);
            return child;
        }

        public Part addCuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
            cuboids.add(new Cuboid(u, v, x, y, z, sizeX, sizeY, sizeZ, dilation));
            return this;
        }

        public List<Cuboid> getCuboids() { return cuboids; }

        public Map<String, Part> getChildren() { return children; }

        /** Bakes this part and its children against a texture of the given size. */
        public class_630 createPart(int textureWidth, int textureHeight) {
            Map<String, class_630> baked = new LinkedHashMap<>();
            children.forEach((name, child) -> baked.put(name, child.createPart(textureWidth, textureHeight)));
            List<class_630.Cuboid> bakedCuboids = new ArrayList<>();
            for (Cuboid c : cuboids) {
                bakedCuboids.add(new class_630.Cuboid(c.u(), c.v(), c.x() - c.dilation().radiusX, c.y() - c.dilation().radiusY,
                        c.z() - c.dilation().radiusZ, c.sizeX() + 2 * c.dilation().radiusX, c.sizeY() + 2 * c.dilation().radiusY,
                        c.sizeZ() + 2 * c.dilation().radiusZ, textureWidth, textureHeight));
            }
            return new class_630(bakedCuboids, baked, pivotX, pivotY, pivotZ);
        }
    }
}

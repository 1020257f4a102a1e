// Stand-in for Minecraft's ModelPart (class_630): a baked model part with its cuboids, pivot and
// named children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    public record Cuboid(int u, int v, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ,
                         int textureWidth, int textureHeight) { }

    private final List<Cuboid> cuboids;
    private final Map<String, class_630> children;
    public float pivotX, pivotY, pivotZ;
    public float pitch, yaw, roll;
    public boolean visible = true;

    public class_630(List<Cuboid> cuboids, Map<String, class_630> children, float pivotX, float pivotY, float pivotZ) {
        this.cuboids = List.copyOf(cuboids);
        this.children = Map.copyOf(children);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    public boolean hasChild(String name) { return children.containsKey(name); }

    /** The named child; a model asking for a part its layer lacks fails, as in the game. */
    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public Map<String, class_630> getChildren() { return children; }

    public List<Cuboid> getCuboids() { return cuboids; }
}

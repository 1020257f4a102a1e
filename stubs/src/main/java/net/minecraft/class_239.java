// Stand-in for Minecraft's HitResult (class_239): where a ray ended and what it hit.
package net.minecraft;

public class class_239 {
    private final class_243 pos;
    private final class_240 type;

    protected class_239(class_243 pos, class_240 type) {
        this.pos = pos;
        this.type = type;
    }

    public class_240 method_17783() { return type; }

    public class_243 getPos() { return pos; }

    /**
     * No ENTITY type here, unlike the game.
     */
    public enum class_240 {
        field_1333, // MISS
        field_1332  // BLOCK
    }
}

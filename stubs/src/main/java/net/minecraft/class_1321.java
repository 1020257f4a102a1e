// Stand-in for Minecraft's TameableEntity (class_1321): an owner and a tamed flag.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1296 {
    private UUID ownerUuid;
    private boolean tamed;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public void method_6170(class_1657 player) { this.ownerUuid = player.method_5667(); }

    /**
     * updateAttributes is ignored; the game then also updates the tamed attributes.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }

    public boolean method_6181() { return tamed; }

    /** The owner, if that player is in the owner's world. */
    public class_1309 method_35057() {
        if (ownerUuid == null) return null;
        for (class_1657 player : method_48926().method_18456()) {
            if (player.method_5667().equals(ownerUuid)) return player;
        }
        return null;
    }

    public class_1924 method_48926() { return method_37908(); }
}

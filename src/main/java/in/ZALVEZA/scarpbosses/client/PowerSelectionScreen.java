/*
 * Shows a wheel of fifteen power slots that the player cycles with the scroll wheel, and sends the
 * chosen slot index to the server when the screen closes. The starting slot comes from the local
 * player's PowerAccessor, with -1 mapped to 0. Scrolling steps through indices modulo 15, skipping
 * slots for which hasPower is false, and rendering draws every slot, highlights the current one
 * and prints its name. Index i must mean the same power in BOSS_ICONS, getPowerName and the index
 * sent in PowerSelectPayload.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBosses;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class PowerSelectionScreen extends class_437 {
    /**
     * Icons indexed by slot 0 to 14; method_25394 reads BOSS_ICONS[i] for every i below 15, so the
     * array needs at least fifteen entries.
     */
    private static final class_2960[] BOSS_ICONS = {
        class_2960.method_60655("scarpbosses", "textures/item/scarp_scythe.png"),
        class_2960.method_60655("scarpbosses", "textures/item/scarp_hammer.png"),
        class_2960.method_60655("scarpbosses", "textures/item/scarp_blade.png"),
        class_2960.method_60655("scarpbosses", "textures/item/scarp_teleport_wand.png"),
        class_2960.method_60655("scarpbosses", "textures/item/scarp_multi_bow.png"),
        class_2960.method_60655("minecraft", "textures/item/blaze_powder.png"),
        class_2960.method_60655("minecraft", "textures/item/snowball.png"),
        class_2960.method_60655("minecraft", "textures/item/ender_eye.png"),
        class_2960.method_60655("minecraft", "textures/item/ghast_tear.png"),
        class_2960.method_60655("minecraft", "textures/item/spider_eye.png"),
        class_2960.method_60655("minecraft", "textures/item/rabbit_foot.png"),
        class_2960.method_60655("minecraft", "textures/item/heart_of_the_sea.png"),
        class_2960.method_60655("minecraft", "textures/item/magma_cream.png"),
        class_2960.method_60655("minecraft", "textures/item/echo_shard.png"),
        class_2960.method_60655("minecraft", "textures/item/netherite_scrap.png")
    };
    
    /**
     * Index of the highlighted slot; it stays 0 if no player existed when the screen was built.
     */
    private int currentSelection;

    public PowerSelectionScreen() {
        super(class_2561.method_43470("Power Selection"));
        if (class_310.method_1551().field_1724 != null) {
            this.currentSelection = ((PowerAccessor)class_310.method_1551().field_1724).getSelectedPower();
            // -1 means no power is selected, so slot 0 becomes the starting slot even if it is
            // locked.
            if (this.currentSelection == -1) this.currentSelection = 0;
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Positive vertical scroll moves to the next slot and negative to the previous one; zero
        // does nothing. True is returned in every case.
        if (verticalAmount > 0) {
            cycleSelection(1);
        } else if (verticalAmount < 0) {
            cycleSelection(-1);
        }
        return true;
    }

    private void cycleSelection(int direction) {
        PowerAccessor accessor = (PowerAccessor)class_310.method_1551().field_1724;
        if (accessor == null) return;
        
        // At most fifteen steps visit each slot once, ending back at the start. Adding 15 before
        // the modulo keeps the result non-negative when direction is -1: from 0, (0 - 1 + 15) % 15
        // = 14. If no slot is unlocked, currentSelection is left unchanged.
        int next = currentSelection;
        int attempts = 0;
        while (attempts < 15) {
            next = (next + direction + 15) % 15;
            if (isUnlocked(next, accessor)) {
                currentSelection = next;
                break;
            }
            attempts++;
        }
    }

    private boolean isUnlocked(int index, PowerAccessor accessor) {
        if (accessor == null) return false;
        // Unlock state comes only from hasPower for that index.
        return accessor.hasPower(index);
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        drawContext.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000); // Dim background
        
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        
        // A null player gives a null accessor, for which isUnlocked returns false, so every slot
        // then draws as locked.
        PowerAccessor accessor = (PowerAccessor)this.field_22787.field_1724;

        // Draw the radial wheel circle
        drawSelectionCircle(drawContext, centerX, centerY, 110);

        for (int i = 0; i < 15; i++) {
            // Slots sit every 24 degrees starting at -90, so slot 0 is at the top and, with y
            // growing downward, indices go clockwise. The -12 centers the 24 by 24 icon on a point
            // 90 pixels from the center; with centerX 200 and centerY 150, slot 0 lands at x = 200
            // + 0 - 12 = 188, y = 150 - 90 - 12 = 48.
            double angle = Math.toRadians((i * (360.0 / 15.0)) - 90);
            int x = centerX + (int) (Math.cos(angle) * 90) - 12;
            int y = centerY + (int) (Math.sin(angle) * 90) - 12;

            boolean unlocked = isUnlocked(i, accessor);

            if (unlocked) {
                // The highlight box reaches 6 pixels beyond the icon on each side, and the glow is
                // centered on the icon's middle at x + 12, y + 12.
                if (i == currentSelection) {
                    // Selection highlight with glow effect
                    drawContext.method_25294(x - 6, y - 6, x + 30, y + 30, 0xA0FFFFFF);
                    drawGlow(drawContext, x + 12, y + 12, 20, 0xFFFFFFFF);
                }
                // Draw boss icon
                drawContext.method_25290(class_1921::method_62277, BOSS_ICONS[i], x, y, 0, 0, 24, 24, 24, 24);
            } else {
                // Locked slots show a dark square with a question mark in place of the icon.
                drawContext.method_25294(x, y, x + 24, y + 24, 0x80000000);
                drawContext.method_25300(this.field_22793, "?", x + 12, y + 8, 0x40FFFFFF);
            }
        }
        
        drawContext.method_25300(this.field_22793, "Power Selection Wheel", centerX, centerY - 150, 0xFFFFFFFF);
        drawContext.method_25300(this.field_22793, "Scroll to cycle, Release H to select", centerX, centerY + 150, 0xFFAAAAAA);
        
        // Indices outside 0 to 14 fall back to the name None.
        String currentPower = getPowerName(currentSelection);
        drawContext.method_25300(this.field_22793, "Selected: " + currentPower, centerX, centerY, 0xFF00AAFF);
    }
    
    private void drawSelectionCircle(class_332 drawContext, int x, int y, int radius) {
        // Plots 72 small 2 by 2 squares, one every 5 degrees, to draw a dotted ring of the given
        // radius.
        for (int i = 0; i < 360; i += 5) {
            double angle = Math.toRadians(i);
            int px = x + (int) (Math.cos(angle) * radius);
            int py = y + (int) (Math.sin(angle) * radius);
            drawContext.method_25294(px - 1, py - 1, px + 1, py + 1, 0x40FFFFFF);
        }
    }
    
    private void drawGlow(class_332 drawContext, int x, int y, int radius, int color) {
        // Draws dotted rings from the outer radius inward in steps of 2, with alpha scaled by r /
        // radius: for radius 20, r = 20 gets alpha 0x40 and r = 10 gets 0x20. Only the RGB bits of
        // color are kept; its own alpha byte is replaced.
        for (int r = radius; r > 0; r -= 2) {
            int alpha = (int) (0x40 * ((float) r / radius));
            int c = (alpha << 24) | (color & 0x00FFFFFF);
            drawCircle(drawContext, x, y, r, c);
        }
    }
    
    private void drawCircle(class_332 drawContext, int x, int y, int radius, int color) {
        // 36 points, one every 10 degrees.
        for (int i = 0; i < 360; i += 10) {
            double angle = Math.toRadians(i);
            int px = x + (int) (Math.cos(angle) * radius);
            int py = y + (int) (Math.sin(angle) * radius);
            drawContext.method_25294(px - 1, py - 1, px + 1, py + 1, color);
        }
    }

    private String getPowerName(int index) {
        // Same index order as BOSS_ICONS and ScarpHudOverlay.getBossName.
        return switch (index) {
            case 0 -> "Phantom";
            case 1 -> "Construct";
            case 2 -> "Reaver";
            case 3 -> "Genupgrade";
            case 4 -> "Hobby";
            case 5 -> "Blaze Lord";
            case 6 -> "Frost King";
            case 7 -> "Void Stalker";
            case 8 -> "Storm Titan";
            case 9 -> "Jungle Stinger";
            case 10 -> "Desert Wraith";
            case 11 -> "Deep Sea Terror";
            case 12 -> "Magma Colossus";
            case 13 -> "Shadow Assassin";
            case 14 -> "Ancient Golem";
            default -> "None";
        };
    }

    /**
     * The payload is sent on every close, even when the selection did not change.
     */
    @Override
    public void method_25419() {
        // Send selection packet to server BEFORE closing
        ClientPlayNetworking.send(new ScarpBosses.PowerSelectPayload(this.currentSelection));
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

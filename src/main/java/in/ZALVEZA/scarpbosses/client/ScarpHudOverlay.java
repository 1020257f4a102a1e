/*
 * Draws a mastery progress bar with a caption on the HUD for the local player's selected power.
 * onHudRender reads the selected index and its mastery from the player's PowerAccessor, and
 * renderMasteryBar draws a background strip, a filled part sized by mastery, and a centered
 * caption naming the power.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class ScarpHudOverlay implements HudRenderCallback {
    private static final class_2960 MASTERY_BAR = class_2960.method_60655("scarpbosses", "textures/gui/mastery_bar.png");

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // With no player nothing is drawn, and the PowerAccessor cast below is skipped.
        if (client == null || client.field_1724 == null) return;

        PowerAccessor accessor = (PowerAccessor)client.field_1724;
        int selected = accessor.getSelectedPower();
        // -1 means no power is selected; getMastery is not called for it, and the bar draws empty
        // with the default caption name.
        float mastery = (selected != -1) ? accessor.getMastery(selected) : 0.0f;

        renderMasteryBar(drawContext, client, mastery, selected);
    }

    private void renderMasteryBar(class_332 drawContext, class_310 client, float mastery, int selected) {
        // The bar is 182 pixels wide and centered: x starts 91 left of the midpoint of
        // method_4486's width, and y sits 55 above method_4502's bottom edge.
        int x = client.method_22683().method_4486() / 2 - 91;
        int y = client.method_22683().method_4502() - 55;
        
        // Background
        drawContext.method_25294(x, y, x + 182, y + 5, 0x80000000);
        
        // Progress
        int progressWidth = (int) (182 * (mastery / 100.0f));
        // Mastery is read as a percentage: 50.0 gives (int)(182 * 0.5) = 91 filled pixels.
        drawContext.method_25294(x, y, x + progressWidth, y + 5, 0xFF00AAFF);
        
        String bossName = getBossName(selected);
        // %.1f%% prints one decimal and a literal percent sign, as in "Reaver Mastery: 37.5%".
        String text = String.format("%s Mastery: %.1f%%", bossName, mastery);
        // The caption is centered on the bar's midpoint x + 91 by subtracting half its measured
        // width, and drawn 10 pixels above the bar.
        drawContext.method_27535(client.field_1772, class_2561.method_43470(text), x + 91 - client.field_1772.method_1727(text) / 2, y - 10, 0xFFFFFFFF);
    }

    /**
     * Same index order as the selection screen; any other index, including -1, gives "No Power
     * Selected".
     */
    private String getBossName(int index) {
        switch (index) {
            case 0: return "Phantom";
            case 1: return "Construct";
            case 2: return "Reaver";
            case 3: return "Genupgrade";
            case 4: return "Hobby";
            case 5: return "Blaze Lord";
            case 6: return "Frost King";
            case 7: return "Void Stalker";
            case 8: return "Storm Titan";
            case 9: return "Jungle Stinger";
            case 10: return "Desert Wraith";
            case 11: return "Deep Sea Terror";
            case 12: return "Magma Colossus";
            case 13: return "Shadow Assassin";
            case 14: return "Ancient Golem";
            default: return "No Power Selected";
        }
    }
}

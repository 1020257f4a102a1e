/*
 * Non-pausing screen that collects X, Y and Z in three text fields. Teleport sends them to the
 * server as a TeleportPayload and then closes the screen, and Cancel only closes it. Every widget
 * is placed relative to the screen's current width and height when the init method runs.
 */
package in.ZALVEZA.scarpbosses.client;

import in.ZALVEZA.scarpbosses.ScarpBosses;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TeleportGui extends class_437 {
    private class_342 xField, yField, zField;

    public TeleportGui() {
        super(class_2561.method_43470("Genupgrade Teleportation"));
    }

    @Override
    protected void method_25426() {
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        // Each field is 100 wide and starts 50 left of centre, so it sits centred horizontally.
        // The three fields stack at 60, 30 and 0 pixels above the vertical centre.
        xField = new class_342(field_22793, centerX - 50, centerY - 60, 100, 20, class_2561.method_43470("X"));
        xField.method_47404(class_2561.method_43470("X Coordinate").method_27692(class_124.field_1080));
        // The field is added as a selectable child only, not as a drawable, so the render method
        // has to draw it explicitly.
        method_25429(xField);

        yField = new class_342(field_22793, centerX - 50, centerY - 30, 100, 20, class_2561.method_43470("Y"));
        yField.method_47404(class_2561.method_43470("Y Coordinate").method_27692(class_124.field_1080));
        method_25429(yField);

        zField = new class_342(field_22793, centerX - 50, centerY, 100, 20, class_2561.method_43470("Z"));
        zField.method_47404(class_2561.method_43470("Z Coordinate").method_27692(class_124.field_1080));
        method_25429(zField);

        method_37063(class_4185.method_46430(class_2561.method_43470("Teleport"), button -> {
            // If any field is empty or not a number, parseDouble throws and the catch swallows it.
            // Nothing is sent and the screen stays open. Text such as NaN or Infinity still parses
            // and is sent.
            try {
                double x = Double.parseDouble(xField.method_1882());
                double y = Double.parseDouble(yField.method_1882());
                double z = Double.parseDouble(zField.method_1882());
                ClientPlayNetworking.send(new ScarpBosses.TeleportPayload(x, y, z));
                method_25419();
            } catch (NumberFormatException ignored) {}
        }).method_46434(centerX - 105, centerY + 40, 100, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(centerX + 5, centerY + 40, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // Draws the fields here because super.render only covers drawables such as the two
        // buttons.
        xField.method_25394(context, mouseX, mouseY, delta);
        yField.method_25394(context, mouseX, mouseY, delta);
        zField.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 80, 0xFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

// Stand-in for Minecraft's TextRenderer (class_327): measures text in a small Java2D font, the
// same font that class_332 draws with, 9 pixels a line as in the game.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_327 {
    public final int fontHeight = 9;
    private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    private final FontMetrics metrics;

    public class_327() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        metrics = g.getFontMetrics(font);
        g.dispose();
    }

    /**
     * Java2D widths, unlike the game's glyph widths.
     */
    public int method_1727(String text) { return metrics.stringWidth(text); }

    public Font getFont() { return font; }

    /** Pixels from the top of a line to the baseline. */
    public int getAscent() { return Math.min(metrics.getAscent(), fontHeight - 1); }
}

// Stand-in for Minecraft's DrawContext (class_332): paints for real on a headless ARGB image (fills
// with alpha blending, text, textures from the class path) and records what it drew for tests.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import javax.imageio.ImageIO;

public class class_332 {
    private static final Map<class_2960, BufferedImage> TEXTURES = new ConcurrentHashMap<>();
    private static final BufferedImage MISSING = missingTexture();
    private final BufferedImage image;
    private final List<String> drawnTexts = new ArrayList<>();
    private final List<class_2960> drawnTextures = new ArrayList<>();
    private final List<class_2960> missingTextures = new ArrayList<>();

    public class_332(BufferedImage image) {
        this.image = image;
    }

    public int getScaledWindowWidth() { return image.getWidth(); }

    public int getScaledWindowHeight() { return image.getHeight(); }

    /** Every string drawn, in order. */
    public List<String> getDrawnTexts() { return drawnTexts; }

    /** Every texture id drawn, in order, the missing ones included. */
    public List<class_2960> getDrawnTextures() { return drawnTextures; }

    /** The drawn texture ids that were not on the class path (drawn as the magenta-and-black box). */
    public List<class_2960> getMissingTextures() { return missingTextures; }

    public int getPixel(int x, int y) { return image.getRGB(x, y); }

    public void savePng(Path file) {
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fills the rectangle between the two corners (either order) with an ARGB colour, blended over. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    /** Draws a string with its shadow, centred on centerX. */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        drawText(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    /** Draws a text with its shadow at x, y and returns the x where it ends. */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return drawText(textRenderer, text.getString(), x, y, color);
    }

    private int drawText(class_327 textRenderer, String text, int x, int y, int color) {
        drawnTexts.add(text);
        if ((color >>> 24) == 0) color |= 0xFF000000; // as in the game, alpha 0 means opaque
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(textRenderer.getFont());
        int baseline = y + textRenderer.getAscent();
        // The game's shadow: the colour at a quarter brightness, one pixel down and right.
        g.setColor(new Color((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), true));
        g.drawString(text, x + 1, baseline + 1);
        g.setColor(new Color(color, true));
        g.drawString(text, x, baseline);
        g.dispose();
        return x + textRenderer.method_1727(text) + 1;
    }

    /**
     * Draws the region (u, v, width, height) of a texture whose size is declared as
     * textureWidth x textureHeight at x, y; a texture missing from the class path is drawn as the
     * game's magenta-and-black box.
     */
    public void method_25290(Function<class_2960, class_1921> renderLayers, class_2960 sprite, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        BufferedImage texture = texture(renderLayers.apply(sprite).texture());
        double sx = texture.getWidth() / (double) textureWidth, sy = texture.getHeight() / (double) textureHeight;
        blit(texture, x, y, width, height, (int) Math.round(u * sx), (int) Math.round(v * sy),
                (int) Math.round((u + width) * sx), (int) Math.round((v + height) * sy));
    }

    /** Draws a whole texture stretched over the rectangle, as the entity renderers do. */
    public void drawTexture(class_2960 id, int x, int y, int width, int height) {
        BufferedImage texture = texture(id);
        blit(texture, x, y, width, height, 0, 0, texture.getWidth(), texture.getHeight());
    }

    private BufferedImage texture(class_2960 id) {
        drawnTextures.add(id);
        // Each texture is read once and kept for all instances, a missing one included; the game
        // loads them through its resource manager.
        BufferedImage texture = TEXTURES.computeIfAbsent(id, class_332::load);
        if (texture == MISSING) missingTextures.add(id);
        return texture;
    }

    private void blit(BufferedImage texture, int x, int y, int width, int height, int u1, int v1, int u2, int v2) {
        if (width <= 0 || height <= 0) return;
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(texture, x, y, x + width, y + height, u1, v1, u2, v2, null);
        g.dispose();
    }

    private static BufferedImage load(class_2960 id) {
        String path = "/assets/" + id.getNamespace() + "/" + id.method_12832();
        try (InputStream in = class_332.class.getResourceAsStream(path)) {
            if (in == null) return MISSING;
            BufferedImage read = ImageIO.read(in);
            return read != null ? read : MISSING;
        } catch (IOException e) {
            return MISSING;
        }
    }

    /** The game's missing texture: 16x16, magenta and black in four squares. */
    private static BufferedImage missingTexture() {
        BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) missing.setRGB(x, y, (x < 8) ^ (y < 8) ? 0xFFF800F8 : 0xFF000000);
        }
        return missing;
    }
}

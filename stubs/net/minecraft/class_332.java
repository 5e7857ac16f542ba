// Stand-in for Minecraft 1.20.1 (host program, not served here): DrawContext, drawing GUI fills, borders, text and entity previews into an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import javax.imageio.ImageIO;

import org.joml.Vector3f;

public class class_332 {
    final BufferedImage image;
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();

    public class_332(int width, int height, int scale) {
        this.image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        this.graphics = image.createGraphics();
        graphics.scale(scale, scale);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void method_27534(TextRenderer textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.getWidth(text.getString()) / 2, y, color);
    }

    /**
     * A colour without alpha bits draws opaque; the shadow is the colour at a quarter brightness,
     * one pixel down and right.
     */
    public int method_27535(TextRenderer textRenderer, class_2561 text, int x, int y, int color) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        // Text is drawn with an AWT font through Java2D, not with the game's glyph textures, so
        // glyph shapes and widths need not match the game's.
        graphics.setFont(textRenderer.font);
        graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
        graphics.drawString(text.getString(), x + 1, y + 1 + textRenderer.getAscent());
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + textRenderer.getAscent());
        return x + textRenderer.getWidth(text.getString());
    }

    /**
     * Fills each quad of a draw with its texture's first opaque colour; a texture with none is
     * left out, and a missing one is drawn magenta.
     */
    public void drawQuads(class_1921 layer, List<Vector3f> vertices) {
        Color color = textureColor(layer.texture());
        if (color == null) {
            return;
        }
        graphics.setColor(color);
        for (int i = 0; i + 3 < vertices.size(); i += 4) {
            Path2D.Float quad = new Path2D.Float();
            quad.moveTo(vertices.get(i).x, vertices.get(i).y);
            for (int corner = 1; corner < 4; corner++) {
                quad.lineTo(vertices.get(i + corner).x, vertices.get(i + corner).y);
            }
            quad.closePath();
            graphics.fill(quad);
        }
    }

    private static Color textureColor(class_2960 texture) {
        try (InputStream in = class_332.class.getResourceAsStream("/assets/" + texture.namespace() + "/" + texture.path())) {
            if (in == null) {
                return Color.MAGENTA;
            }
            BufferedImage image = ImageIO.read(in);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    if (image.getRGB(x, y) >>> 24 != 0) {
                        return new Color(image.getRGB(x, y), true);
                    }
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

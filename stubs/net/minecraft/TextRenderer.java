// Stand-in for Minecraft 1.20.1 (host program, not served here): TextRenderer, the GUI font (a small sans-serif face here).
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class TextRenderer {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

    public int getWidth(String text) {
        return metrics.stringWidth(text);
    }

    int getAscent() {
        return metrics.getAscent();
    }
}

// Stand-in for Minecraft 1.20.1 (host program, not served here): Screen, a GUI screen with its buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected TextRenderer field_22793;
    protected class_310 field_22787;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.textRenderer;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<class_4185> getButtons() {
        return children;
    }

    /**
     * Escape closes the screen.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, whereas Minecraft first checks shouldCloseOnEsc and also
        // moves focus with Tab and the arrow keys, which this stub ignores.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : children) {
            if (button.field_22764) {
                button.render(context, field_22793);
            }
        }
    }

    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF202020);
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}

// Stand-in for Minecraft 1.20.1 (host program, not served here): ButtonWidget, a labelled button that runs its action when pressed.
package net.minecraft;

public class class_4185 {
    public boolean field_22764 = true;
    private class_2561 message;
    private final PressAction onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private class_4185(class_2561 message, PressAction onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    /**
     * Drawn as a flat grey box with a black border and a white centred label, whereas the game
     * draws its button texture with hover and inactive looks.
     */
    public void render(class_332 context, TextRenderer textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF6F6F6F);
        context.method_49601(x, y, width, height, 0xFF000000);
        context.method_27534(textRenderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}

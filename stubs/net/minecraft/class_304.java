// Stand-in for Minecraft 1.20.1 (host program, not served here): KeyBinding, counting the presses of its key until they are read.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public void press() {
        timesPressed++;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public int getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }
}

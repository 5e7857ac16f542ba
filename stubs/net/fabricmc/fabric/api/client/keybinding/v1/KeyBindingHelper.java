// Stand-in for the Fabric API (not served here): keeps the mod's key bindings for the game's keyboard handling.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    public static List<class_304> getKeyBindings() {
        return KEY_BINDINGS;
    }
}

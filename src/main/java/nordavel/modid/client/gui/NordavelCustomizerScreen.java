/*
 * Runs a client-side appearance editor that lets the user step through species category,
 * sub-species, coat variant and eye colour, shows the result on a turnable preview model, and then
 * sends or discards the choice. A static registry maps each category to its sub-species and each
 * sub-species to its option lists, and four index fields point into those lists. Each step button
 * changes one index, resets the indexes beneath it, and calls updatePreview, which relabels the
 * value buttons and writes the selection straight into ClientSpeciesManager. Apply & Save and
 * Reset send the selection to the server as seven strings, while Cancel and Escape put back the
 * seven values captured in the constructor. Ear shape and both markings have no controls here and
 * pass through from those captured values.
 */
package nordavel.modid.client.gui;

import nordavel.modid.client.ClientSpeciesManager;
import nordavel.modid.network.NordavelNetworking;
import nordavel.modid.species.Species;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.joml.Quaternionf;
import org.lwjgl.glfw.GLFW;

/**
 * Holds the working selection as indexes into CATEGORIES and REGISTRY, plus the original values
 * used for reverting. The button fields are filled only in method_25426, so methods that read them
 * must not run before it.
 */
@Environment(EnvType.CLIENT)
public class NordavelCustomizerScreen extends class_437 {

    /**
     * Option lists for one sub-species. variantLabel becomes the third row's label, e.g. "Fur
     * Coat:", and variants and eyeColors back the third and fourth rows.
     */
    @Environment(EnvType.CLIENT)
    public static class SubSpeciesProfile {
        public final String variantLabel;
        public final List<String> variants;
        public final boolean hasEars;
        public final List<String> earShapes;
        public final List<String> eyeColors;
        public final List<String> markings;

        public SubSpeciesProfile(String variantLabel, List<String> variants, boolean hasEars, List<String> earShapes, List<String> eyeColors, List<String> markings) {
            this.variantLabel = variantLabel;
            this.variants = variants;
            this.hasEars = hasEars;
            this.earShapes = earShapes;
            this.eyeColors = eyeColors;
            this.markings = markings;
        }
    }

    /**
     * Pairs an ordered sub-species list, whose order is the second row's cycling order, with one
     * profile per name. getCurrentSubProfile looks names up in subProfiles, so each listed name
     * needs an entry there.
     */
    @Environment(EnvType.CLIENT)
    public static class CategoryProfile {
        public final List<String> subSpecies;
        public final Map<String, SubSpeciesProfile> subProfiles;

        public CategoryProfile(List<String> subSpecies, Map<String, SubSpeciesProfile> subProfiles) {
            this.subSpecies = subSpecies;
            this.subProfiles = subProfiles;
        }
    }

    /**
     * Cycling order of the category row. Index 0 is Species.NONE, which is what the constructor
     * falls back to and what Reset selects.
     */
    private static final List<Species> CATEGORIES = List.of(Species.NONE, Species.CANINE);

    /**
     * Fixed option data per category. Species.NONE has one entry in each list, so every row offers
     * a single choice. Under CANINE, wolf offers five coats and six eye colours, and fox offers
     * four of each.
     */
    private static final Map<Species, CategoryProfile> REGISTRY = Map.of(
            Species.NONE, new CategoryProfile(
                    List.of("default"),
                    Map.of("default", new SubSpeciesProfile("Style", List.of("default"), false, List.of("none"), List.of("default"), List.of("none")))
            ),
            Species.CANINE, new CategoryProfile(
                    List.of("wolf", "fox"),
                    Map.of(
                            "wolf", new SubSpeciesProfile(
                                    "Fur Coat",
                                    List.of("default", "black", "white", "sand", "blue"),
                                    true,
                                    List.of("normal", "forward", "small"),
                                    List.of("default", "blue", "green", "amber", "purple", "red"),
                                    List.of("none", "eye_spots", "white_mask", "black_mask", "fox_lines", "mask", "points", "patch", "socks")
                            ),
                            "fox", new SubSpeciesProfile(
                                    "Fur Coat",
                                    List.of("default", "arctic", "silver", "blue"),
                                    true,
                                    List.of("normal", "large"),
                                    List.of("default", "amber", "blue", "yellow"),
                                    List.of("none", "socks", "white_tail_tip", "muzzle_patch")
                            )
                    )
            )
    );

    /**
     * Working selection. Each index points into the current category's lists. variantIndex and
     * eyeIndex are also taken modulo their list size wherever they are read, so a stale value
     * cannot run past the end.
     */
    private int categoryIndex = 0;
    private int subSpeciesIndex = 0;
    private int variantIndex = 0;
    private int eyeIndex = 0;
    /**
     * Turn of the preview model in degrees, never wrapped. The two 45-degree buttons and mouse
     * drags both add to it.
     */
    private float modelRotation = 0.0f;

    /**
     * Appearance as it was when the screen was built. Cancel and Escape write these back
     * unchanged, and the ear and marking values also feed every preview and every save.
     */
    private final Species originalSpecies;
    private final String originalSubSpecies;
    private final String originalVariant;
    private final String originalEars;
    private final String originalEyes;
    private final String originalMarking1;
    private final String originalMarking2;

    /**
     * Each editable row has a previous, a value and a next button. The value button also steps
     * forward, and updatePreview relabels it.
     */
    private class_4185 categoryValueBtn;
    private class_4185 categoryPrevBtn;
    private class_4185 categoryNextBtn;

    private class_4185 subSpeciesValueBtn;
    private class_4185 subSpeciesPrevBtn;
    private class_4185 subSpeciesNextBtn;

    private class_4185 variantValueBtn;
    private class_4185 variantPrevBtn;
    private class_4185 variantNextBtn;

    private class_4185 eyeValueBtn;
    private class_4185 eyePrevBtn;
    private class_4185 eyeNextBtn;

    /**
     * Reads the current player's seven values from ClientSpeciesManager before any preview has
     * written over them, then moves the indexes onto them.
     */
    public NordavelCustomizerScreen() {
        super(class_2561.method_43470("Preview"));
        UUID playerUuid = class_310.method_1551().field_1724.method_5667();
        this.originalSpecies = ClientSpeciesManager.getSpecies(playerUuid);
        this.originalSubSpecies = ClientSpeciesManager.getSubSpecies(playerUuid);
        this.originalVariant = ClientSpeciesManager.getVariant(playerUuid);
        this.originalEars = ClientSpeciesManager.getEarStyle(playerUuid);
        this.originalEyes = ClientSpeciesManager.getEyeColor(playerUuid);
        this.originalMarking1 = ClientSpeciesManager.getMarking1(playerUuid);
        this.originalMarking2 = ClientSpeciesManager.getMarking2(playerUuid);

        // indexOf returns -1 for a species absent from CATEGORIES, and Math.max turns that into 0,
        // the NONE entry.
        this.categoryIndex = Math.max(0, CATEGORIES.indexOf(originalSpecies));
        // Must follow the categoryIndex assignment, since refreshIndexes searches that category.
        // For example, an original CANINE / fox / arctic / blue gives indexes 1, 1, 1, 2.
        refreshIndexes();
    }

    /**
     * Resolves the category at categoryIndex, falling back to the NONE profile if REGISTRY has no
     * entry for it.
     */
    private CategoryProfile getCurrentCategory() {
        return REGISTRY.getOrDefault(CATEGORIES.get(categoryIndex), REGISTRY.get(Species.NONE));
    }

    /**
     * Clamps subSpeciesIndex to the last listed name, so index 3 in a two-name list reads index 1,
     * then looks that name up. If the map lacks it, the first value in the map's iteration order
     * is used, and Map.of does not fix that order.
     */
    private SubSpeciesProfile getCurrentSubProfile() {
        CategoryProfile cat = getCurrentCategory();
        String sub = cat.subSpecies.get(Math.min(subSpeciesIndex, cat.subSpecies.size() - 1));
        return cat.subProfiles.getOrDefault(sub, cat.subProfiles.values().iterator().next());
    }

    /**
     * Moves the sub-species, variant and eye indexes onto the original values within the current
     * category, and any value not found there becomes 0. Variant and eyes are looked up only after
     * subSpeciesIndex is set, because getCurrentSubProfile reads it.
     */
    private void refreshIndexes() {
        CategoryProfile cat = getCurrentCategory();
        this.subSpeciesIndex = Math.max(0, cat.subSpecies.indexOf(originalSubSpecies));

        SubSpeciesProfile sub = getCurrentSubProfile();
        this.variantIndex = Math.max(0, sub.variants.indexOf(originalVariant));
        this.eyeIndex = Math.max(0, sub.eyeColors.indexOf(originalEyes));
    }

    /**
     * Builds every button from the screen size. Rows start 80 above the vertical centre and sit 26
     * apart, and each row has a 16-wide previous button, a 94-wide value button and a 16-wide next
     * button at offsets 68, 86 and 182 from rightX. With width 400, rightX is 218, the same x as
     * the label column that method_25394 draws at centerX + 6 + 12.
     */
    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int rightX = centerX + 18;
        int startY = centerY - 80;
        int rowH = 26;

        // Row 1: Category
        this.categoryPrevBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> cycleCategory(-1))
                .method_46434(rightX + 68, startY, 16, 20).method_46431());
        // Clicking the value itself steps forward, the same as the next button.
        this.categoryValueBtn = this.method_37063(class_4185.method_46430(getCategoryText(), b -> cycleCategory(1))
                .method_46434(rightX + 86, startY, 94, 20).method_46431());
        this.categoryNextBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> cycleCategory(1))
                .method_46434(rightX + 182, startY, 16, 20).method_46431());

        // Row 2: Species
        this.subSpeciesPrevBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> cycleSubSpecies(-1))
                .method_46434(rightX + 68, startY + rowH, 16, 20).method_46431());
        this.subSpeciesValueBtn = this.method_37063(class_4185.method_46430(getSubSpeciesText(), b -> cycleSubSpecies(1))
                .method_46434(rightX + 86, startY + rowH, 94, 20).method_46431());
        this.subSpeciesNextBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> cycleSubSpecies(1))
                .method_46434(rightX + 182, startY + rowH, 16, 20).method_46431());

        // Row 3: Variant
        this.variantPrevBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> cycleVariant(-1))
                .method_46434(rightX + 68, startY + rowH * 2, 16, 20).method_46431());
        this.variantValueBtn = this.method_37063(class_4185.method_46430(getVariantText(), b -> cycleVariant(1))
                .method_46434(rightX + 86, startY + rowH * 2, 94, 20).method_46431());
        this.variantNextBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> cycleVariant(1))
                .method_46434(rightX + 182, startY + rowH * 2, 16, 20).method_46431());

        // Row 4: Eyes
        this.eyePrevBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> cycleEyes(-1))
                .method_46434(rightX + 68, startY + rowH * 3, 16, 20).method_46431());
        this.eyeValueBtn = this.method_37063(class_4185.method_46430(getEyeText(), b -> cycleEyes(1))
                .method_46434(rightX + 86, startY + rowH * 3, 94, 20).method_46431());
        this.eyeNextBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> cycleEyes(1))
                .method_46434(rightX + 182, startY + rowH * 3, 16, 20).method_46431());

        // Same left-card x as in method_25394 and in the drag test of method_25403. The rotation
        // buttons sit 80 below centre, inside the 224-tall card that ends 114 below centre.
        int leftCardX = centerX - 188;

        // Rotation buttons
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> modelRotation -= 45f)
                .method_46434(leftCardX + 12, centerY + 80, 24, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> modelRotation += 45f)
                .method_46434(leftCardX + 130, centerY + 80, 24, 20).method_46431());


        // Apply & Save and Reset sit side by side, and Cancel spans both (198 wide) one row lower.
        int actionsY = centerY + 45;

        // Sends the current selection to the server before method_25419. Nothing is reverted on
        // this path.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply & Save"), b -> {
            saveAndApply();
            this.method_25419();
        }).method_46434(rightX, actionsY, 94, 20).method_46431());

        // Zeroing every index selects Species.NONE with its "default" sub-species, variant and
        // eyes, while ear shape and markings are still sent from the originals. updatePreview does
        // not run first, so ClientSpeciesManager is not written locally here.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), b -> {
            categoryIndex = 0;
            subSpeciesIndex = 0;
            variantIndex = 0;
            eyeIndex = 0;
            saveAndApply();
            this.method_25419();
        }).method_46434(rightX + 104, actionsY, 94, 20).method_46431());

        // Restores the values captured at construction before method_25419.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> {
            cancelAndRevert();
            this.method_25419();
        }).method_46434(rightX, actionsY + 24, 198, 20).method_46431());

        // Needs the button fields assigned above. Sets the lower rows' field_22764 flags for the
        // category the screen opened on.
        updateControlsState();
    }

    /**
     * Steps the category with wrap-around, where adding size keeps the sum non-negative: index 0
     * with delta -1 and two categories gives (0 - 1 + 2) % 2 = 1. The lower indexes reset to 0
     * because each category has its own lists, and then the row flags and the preview are
     * refreshed.
     */
    private void cycleCategory(int delta) {
        categoryIndex = (categoryIndex + delta + CATEGORIES.size()) % CATEGORIES.size();
        subSpeciesIndex = 0;
        variantIndex = 0;
        eyeIndex = 0;
        updateControlsState();
        updatePreview();
    }

    /**
     * Wraps within the current category's sub-species and restarts variant and eyes at 0, since
     * the wolf and fox lists differ in length. The empty check prevents an integer modulo by zero.
     */
    private void cycleSubSpecies(int delta) {
        CategoryProfile cat = getCurrentCategory();
        if (cat.subSpecies.isEmpty()) return;
        subSpeciesIndex = (subSpeciesIndex + delta + cat.subSpecies.size()) % cat.subSpecies.size();
        variantIndex = 0;
        eyeIndex = 0;
        updateControlsState();
        updatePreview();
    }

    /**
     * Changes only the variant. Row flags depend on the category alone, so updateControlsState is
     * not needed here.
     */
    private void cycleVariant(int delta) {
        SubSpeciesProfile p = getCurrentSubProfile();
        if (p.variants.isEmpty()) return;
        variantIndex = (variantIndex + delta + p.variants.size()) % p.variants.size();
        updatePreview();
    }

    /**
     * Same wrap rule as cycleVariant, applied to the eye colour list.
     */
    private void cycleEyes(int delta) {
        SubSpeciesProfile p = getCurrentSubProfile();
        if (p.eyeColors.isEmpty()) return;
        eyeIndex = (eyeIndex + delta + p.eyeColors.size()) % p.eyeColors.size();
        updatePreview();
    }

    /**
     * Sets field_22764 on the nine buttons of the Species, variant and Eyes rows: false for
     * Species.NONE and true for any other category. The Category row is left alone, and
     * method_25394 uses the same test to choose between row labels and a hint line.
     */
    private void updateControlsState() {
        Species species = CATEGORIES.get(categoryIndex);
        boolean isHuman = species == Species.NONE;

        subSpeciesPrevBtn.field_22764 = !isHuman;
        subSpeciesValueBtn.field_22764 = !isHuman;
        subSpeciesNextBtn.field_22764 = !isHuman;

        variantPrevBtn.field_22764 = !isHuman;
        variantValueBtn.field_22764 = !isHuman;
        variantNextBtn.field_22764 = !isHuman;

        eyePrevBtn.field_22764 = !isHuman;
        eyeValueBtn.field_22764 = !isHuman;
        eyeNextBtn.field_22764 = !isHuman;
    }

    /**
     * Relabels all four value buttons first, then rebuilds the full seven-value appearance for the
     * current player. Empty variant or eye lists fall back to "default", and a null or empty
     * original ear shape or marking falls back to "normal" or "none".
     */
    private void updatePreview() {
        categoryValueBtn.method_25355(getCategoryText());
        subSpeciesValueBtn.method_25355(getSubSpeciesText());
        variantValueBtn.method_25355(getVariantText());
        eyeValueBtn.method_25355(getEyeText());

        CategoryProfile cat = getCurrentCategory();
        String subName = cat.subSpecies.get(Math.min(subSpeciesIndex, cat.subSpecies.size() - 1));
        SubSpeciesProfile p = getCurrentSubProfile();
        UUID uuid = field_22787.field_1724.method_5667();

        // Modulo keeps an index in range even if it was set against a longer list.
        String variant = p.variants.isEmpty() ? "default" : p.variants.get(variantIndex % p.variants.size());
        String eyes = p.eyeColors.isEmpty() ? "default" : p.eyeColors.get(eyeIndex % p.eyeColors.size());
        String earShape = originalEars != null && !originalEars.isEmpty() ? originalEars : "normal";
        String marking1 = originalMarking1 != null && !originalMarking1.isEmpty() ? originalMarking1 : "none";
        String marking2 = originalMarking2 != null && !originalMarking2.isEmpty() ? originalMarking2 : "none";

        // Writes the choice into ClientSpeciesManager immediately so the preview shows it. Cancel
        // and Escape undo this with the values captured in the constructor.
        ClientSpeciesManager.set(uuid, CATEGORIES.get(categoryIndex), subName, variant, earShape, eyes, marking1, marking2);
    }

    /**
     * The label is the species' own display name and does not pass through formatLabel.
     */
    private class_2561 getCategoryText() {
        return class_2561.method_43470(CATEGORIES.get(categoryIndex).getDisplayName());
    }

    /**
     * Uses the same clamped index as getCurrentSubProfile, so the label matches the profile in
     * use.
     */
    private class_2561 getSubSpeciesText() {
        CategoryProfile cat = getCurrentCategory();
        String name = cat.subSpecies.isEmpty() ? "Default" : formatLabel(cat.subSpecies.get(Math.min(subSpeciesIndex, cat.subSpecies.size() - 1)));
        return class_2561.method_43470(name);
    }

    /**
     * Variant and eye labels read their index modulo the list size, as updatePreview and
     * saveAndApply do, so each button shows the value that would be stored or sent.
     */
    private class_2561 getVariantText() {
        SubSpeciesProfile p = getCurrentSubProfile();
        String name = p.variants.isEmpty() ? "Default" : formatLabel(p.variants.get(variantIndex % p.variants.size()));
        return class_2561.method_43470(name);
    }

    private class_2561 getEyeText() {
        SubSpeciesProfile p = getCurrentSubProfile();
        String eyes = p.eyeColors.isEmpty() ? "Default" : formatLabel(p.eyeColors.get(eyeIndex % p.eyeColors.size()));
        return class_2561.method_43470(eyes);
    }

    /**
     * Turns an option key into a label. Null or empty gives "None", and "default" or "normal" in
     * any case gives "Default". Anything else gets its first letter upper-cased and the
     * underscores in the rest turned into spaces, so "white_tail_tip" becomes "White tail tip".
     */
    private String formatLabel(String str) {
        if (str == null || str.isEmpty()) return "None";
        if (str.equalsIgnoreCase("default") || str.equalsIgnoreCase("normal")) return "Default";
        return Character.toUpperCase(str.charAt(0)) + str.substring(1).replace('_', ' ');
    }

    /**
     * Derives the same seven values as updatePreview and writes them as strings in a fixed order:
     * species enum name, sub-species, variant, ear shape, eyes, marking 1, marking 2. The handler
     * of C2S_UPDATE_CUSTOMIZATION must read them in that order. This method does not touch
     * ClientSpeciesManager itself.
     */
    private void saveAndApply() {
        CategoryProfile cat = getCurrentCategory();
        String subName = cat.subSpecies.get(Math.min(subSpeciesIndex, cat.subSpecies.size() - 1));
        SubSpeciesProfile p = getCurrentSubProfile();
        String variant = p.variants.isEmpty() ? "default" : p.variants.get(variantIndex % p.variants.size());
        String eyes = p.eyeColors.isEmpty() ? "default" : p.eyeColors.get(eyeIndex % p.eyeColors.size());
        String earShape = originalEars != null && !originalEars.isEmpty() ? originalEars : "normal";
        String marking1 = originalMarking1 != null && !originalMarking1.isEmpty() ? originalMarking1 : "none";
        String marking2 = originalMarking2 != null && !originalMarking2.isEmpty() ? originalMarking2 : "none";

        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(CATEGORIES.get(categoryIndex).name());
        buf.method_10814(subName);
        buf.method_10814(variant);
        buf.method_10814(earShape);
        buf.method_10814(eyes);
        buf.method_10814(marking1);
        buf.method_10814(marking2);

        ClientPlayNetworking.send(NordavelNetworking.C2S_UPDATE_CUSTOMIZATION, buf);
    }

    /**
     * Writes back the seven captured values as they were, with no "normal" or "none" fallback, so
     * a null original is passed on as null.
     */
    private void cancelAndRevert() {
        UUID uuid = this.field_22787.field_1724.method_5667();
        ClientSpeciesManager.set(uuid, originalSpecies, originalSubSpecies, originalVariant, originalEars, originalEyes, originalMarking1, originalMarking2);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen as Cancel does, so it reverts the preview first.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            cancelAndRevert();
        }
        // Every key, Escape included, still reaches the superclass handler, and its result is
        // returned.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * A drag inside the 166 by 224 preview card turns the model by 1.5 degrees per unit of
     * horizontal movement, so deltaX 10 adds 15. Returning true there keeps the superclass from
     * seeing the drag, and drags elsewhere fall through to it.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        int centerX = this.field_22789 / 2;
        int leftCardX = centerX - 188;
        int topY = (this.field_22790 / 2) - 110;
        if (mouseX >= leftCardX && mouseX <= leftCardX + 166 && mouseY >= topY && mouseY <= topY + 224) {
            modelRotation += (float) deltaX * 1.5f;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Draws the entity centred at (x, y) at scale size, posed so that rotationAngle alone sets its
     * facing. The entity's body yaw, yaw, pitch and both head yaw fields are saved, forced to a
     * fixed pose for the draw, and restored afterwards.
     */
    private void renderPreviewEntity(class_332 context, int x, int y, int size, float rotationAngle, class_1309 entity) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_22904(x, y, 50.0);
        matrices.method_22905(size, size, -size);

        // Combines a half turn about Z with rotationAngle degrees about Y, so 90 becomes π/2
        // radians.
        Quaternionf quatZ = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf quatY = new Quaternionf().rotateY((float) Math.toRadians(rotationAngle));
        quatZ.mul(quatY);
        matrices.method_22907(quatZ);

        float oldBodyYaw = entity.field_6283;
        float oldYaw = entity.method_36454();
        float oldPitch = entity.method_36455();
        float oldPrevHeadYaw = entity.field_6259;
        float oldHeadYaw = entity.field_6241;

        // Body yaw and yaw of 180 with pitch 0 give one fixed base pose. Both head yaw fields copy
        // the yaw so the head lines up with the body.
        entity.field_6283 = 180.0f;
        entity.method_36456(180.0f);
        entity.method_36457(0.0f);
        entity.field_6241 = entity.method_36454();
        entity.field_6259 = entity.method_36454();

        class_898 dispatcher = class_310.method_1551().method_1561();
        dispatcher.method_3948(false);

        class_4597.class_4598 immediate =
                class_310.method_1551().method_22940().method_23000();

        dispatcher.method_3954(entity, 0.0, 0.0, 0.0, 0.0f, 1.0f, matrices, immediate, 0xF000F0);
        immediate.method_22993();

        dispatcher.method_3948(true);

        // Puts back the five saved values so the forced pose touches only this preview draw.
        entity.field_6283 = oldBodyYaw;
        entity.method_36456(oldYaw);
        entity.method_36457(oldPitch);
        entity.field_6259 = oldPrevHeadYaw;
        entity.field_6241 = oldHeadYaw;

        matrices.method_22909();
    }

    /**
     * Draws both cards, the headings and the row labels, then calls super.method_25394. The left
     * card spans 166 by 224 from (centerX - 188, centerY - 110), the same rectangle that
     * method_25403 tests for drags.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        int leftCardX = centerX - 188;
        int cardY = centerY - 110;
        int cardH = 224;
        context.method_25294(leftCardX, cardY, leftCardX + 166, cardY + cardH, 0xC0101010);
        context.method_49601(leftCardX, cardY, 166, cardH, 0xFF404040);

        // Right Side Options Card
        int rightX = centerX + 6;
        context.method_25294(rightX, cardY, rightX + 222, cardY + cardH, 0xC0101010);
        context.method_49601(rightX, cardY, 222, cardH, 0xFF404040);

        context.method_27534(this.field_22793, class_2561.method_43470("Preview"), leftCardX + 83, cardY + 8, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43470("Appearance"), rightX + 12, cardY + 8, 0xFFFFFF);
        context.method_25294(rightX + 12, cardY + 20, rightX + 210, cardY + 21, 0xFF303030);

        int labelsX = rightX + 12;
        int startY = centerY - 80;
        int rowH = 26;

        context.method_27535(this.field_22793, class_2561.method_43470("Category:"), labelsX, startY + 6, 0xE0E0E0);

        Species species = CATEGORIES.get(categoryIndex);
        SubSpeciesProfile p = getCurrentSubProfile();

        // Row labels appear only for categories other than NONE, matching the buttons that
        // updateControlsState flags. For NONE a centred hint is drawn instead.
        if (species != Species.NONE) {
            context.method_27535(this.field_22793, class_2561.method_43470("Species:"), labelsX, startY + rowH + 6, 0xE0E0E0);
            context.method_27535(this.field_22793, class_2561.method_43470(p.variantLabel + ":"), labelsX, startY + rowH * 2 + 6, 0xE0E0E0);
            context.method_27535(this.field_22793, class_2561.method_43470("Eyes:"), labelsX, startY + rowH * 3 + 6, 0xE0E0E0);
        } else {
            context.method_27534(this.field_22793, class_2561.method_43470("Select a category to customize"), rightX + 111, startY + 50, 0x808080);
        }

        // The model sits at the horizontal middle of the left card (83 = 166 / 2), 65 below
        // centre, drawn at scale 65, and only when field_1724 is non-null.
        int previewX = leftCardX + 83;
        int previewY = centerY + 65;
        if (this.field_22787.field_1724 != null) {
            renderPreviewEntity(context, previewX, previewY, 65, this.modelRotation, this.field_22787.field_1724);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Answers false regardless of any state.
     */
    @Override
    public boolean method_25421() { return false; }
}

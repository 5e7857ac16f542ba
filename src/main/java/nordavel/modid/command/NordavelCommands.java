/*
 * Registers the server-side /nordavel command whenever the command registration event fires, and
 * turns each branch into a read or write of the caller's stored appearance entry through
 * PlayerSpeciesManager. The eyes, marking1 and marking2 branches read the current entry, replace
 * one field and write all seven fields back, so the other fields are kept. The set branch goes
 * through applySpecies, which also resets the ear style. Clear writes Species.NONE, which removes
 * the entry, and get prints the stored entry or the default one. Each write also sends the
 * resulting entry to the player and to the players tracking them.
 */
package nordavel.modid.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import nordavel.modid.player.NordavelPlayerData;
import nordavel.modid.player.PlayerSpeciesManager;
import nordavel.modid.species.Species;

import java.util.Arrays;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Builds the /nordavel command tree with the branches menu, set, eyes, marking1, marking2, clear and
 * get. Every branch acts only on the player who ran the command.
 */
public class NordavelCommands {
    
    /**
     * Must be called during mod setup; the lambda adds the tree each time the registration event
     * fires, handing the dispatcher from that event to registerCommands.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    /**
     * Builds one tree under the literal nordavel. The set branch nests optional subspecies and
     * variant words, so the shorter forms fill the missing values with default.
     */
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("nordavel")
            
            // 1. Show Menu
            .then(class_2170.method_9247("menu")
                .executes(ctx -> {
                    // The menu branch only prints a hint and changes no stored data.
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Press [K] to open the Character Customizer!"), false);
                    return 1;
                })
            )
            
            // 2. Set Command (/nordavel set <category> <species> <variant>)
            .then(class_2170.method_9247("set")
                .then(class_2170.method_9244("species", StringArgumentType.word())
                    .suggests((ctx, builder) -> class_2172.method_9264(Arrays.stream(Species.values()).map(s -> s.name().toLowerCase()), builder))
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        // Uppercased so the typed name matches an enum constant in
                        // Species.valueOf, for example crocodilian becomes CROCODILIAN; the
                        // suggestions offer the lowercase forms of the same constants.
                        String speciesName = StringArgumentType.getString(ctx, "species").toUpperCase();
                        // With only a category given, both subspecies and variant are stored as
                        // default.
                        return applySpecies(ctx.getSource(), player, speciesName, "default", "default");
                    })
                    .then(class_2170.method_9244("subspecies", StringArgumentType.word())
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            String speciesName = StringArgumentType.getString(ctx, "species").toUpperCase();
                            // NordavelPlayerData.set lowercases every string again, so this call only
                            // affects the text echoed back.
                            String subSpecies = StringArgumentType.getString(ctx, "subspecies").toLowerCase();
                            // Without a variant word the variant is stored as default.
                            return applySpecies(ctx.getSource(), player, speciesName, subSpecies, "default");
                        })
                        .then(class_2170.method_9244("variant", StringArgumentType.word())
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_9207();
                                String speciesName = StringArgumentType.getString(ctx, "species").toUpperCase();
                                String subSpecies = StringArgumentType.getString(ctx, "subspecies").toLowerCase();
                                String variant = StringArgumentType.getString(ctx, "variant").toLowerCase();
                                return applySpecies(ctx.getSource(), player, speciesName, subSpecies, variant);
                            })
                        )
                    )
                )
            )
                    
            .then(class_2170.method_9247("eyes")
                .then(class_2170.method_9244("color", StringArgumentType.word())
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        // Any single word is accepted and stored lowercased; no list of colors is
                        // checked here.
                        String eyeColor = StringArgumentType.getString(ctx, "color").toLowerCase();
                        // Read first so the write below can carry every other field unchanged. For
                        // a player with no entry this is the default entry with species NONE, and
                        // writing NONE back removes the entry instead of storing it, so the new
                        // color is not kept even though the feedback reports it.
                        NordavelPlayerData.Entry current = PlayerSpeciesManager.getPlayerEntry(player);
                        PlayerSpeciesManager.setPlayerData(player, current.species(), current.subSpecies(), current.variant(), current.earStyle(), eyeColor, current.marking1(), current.marking2());
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Set eye color to: " + eyeColor), false);
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("marking1")
                .then(class_2170.method_9244("type", StringArgumentType.word())
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        String marking = StringArgumentType.getString(ctx, "type").toLowerCase();
                        NordavelPlayerData.Entry current = PlayerSpeciesManager.getPlayerEntry(player);
                        // Same read-modify-write as the eyes branch, replacing only marking1; for
                        // a player without a species the value is likewise not kept.
                        PlayerSpeciesManager.setPlayerData(player, current.species(), current.subSpecies(), current.variant(), current.earStyle(), current.eyeColor(), marking, current.marking2());
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Set marking 1 to: " + marking), false);
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("marking2")
                .then(class_2170.method_9244("type", StringArgumentType.word())
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        String marking = StringArgumentType.getString(ctx, "type").toLowerCase();
                        NordavelPlayerData.Entry current = PlayerSpeciesManager.getPlayerEntry(player);
                        // Replaces only marking2, keeping marking1 and every other field from the
                        // current entry.
                        PlayerSpeciesManager.setPlayerData(player, current.species(), current.subSpecies(), current.variant(), current.earStyle(), current.eyeColor(), current.marking1(), marking);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Set marking 2 to: " + marking), false);
                        return 1;
                    })
                )
            )
                    
            // 3. Clear Command
            .then(class_2170.method_9247("clear")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    // Species.NONE makes NordavelPlayerData.set drop the entry, so the other
                    // arguments are not stored.
                    PlayerSpeciesManager.setPlayerData(player, Species.NONE, "default", "default", "none", "default", "none", "none");
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Removed species model."), false);
                    return 1;
                })
            )
            
            // 4. Get Command
            .then(class_2170.method_9247("get")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    // For a player without an entry this prints the default values, with the
                    // category shown as Species.NONE's display name.
                    NordavelPlayerData.Entry entry = PlayerSpeciesManager.getPlayerEntry(player);
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Category: " + entry.species().getDisplayName() + " | Species: " + entry.subSpecies() + " | Variant: " + entry.variant() + " | Ears: " + entry.earStyle() + " | Eyes: " + entry.eyeColor() + " | Markings: " + entry.marking1() + " & " + entry.marking2()), false);
                    return 1;
                })
            )
        );
    }

    /**
     * Returns 1 when speciesName is a Species constant and 0 otherwise. Species.valueOf throws
     * IllegalArgumentException for an unknown name, and the catch turns that into an error message
     * for the source.
     */
    private static int applySpecies(class_2168 source, class_3222 target, String speciesName, String subSpecies, String variant) {
        try {
            Species species = Species.valueOf(speciesName);
            NordavelPlayerData.Entry current = PlayerSpeciesManager.getPlayerEntry(target);
            // Choosing a category always resets the ear style, to none for CROCODILIAN and to
            // normal for every other category, so an earlier ear style is not kept.
            String defaultEars = (species == Species.CROCODILIAN) ? "none" : "normal";
            // Eye color and markings come from the current entry, so they survive a change of
            // category. Typing none as the category passes NONE here, which removes the entry,
            // just as clear does.
            PlayerSpeciesManager.setPlayerData(target, species, subSpecies, variant, defaultEars, current.eyeColor(), current.marking1(), current.marking2());
            // The message echoes the local subSpecies and variant, not the stored entry.
            source.method_9226(() -> class_2561.method_43470("Set " + target.method_5477().getString() + " to " + species.getDisplayName() + " (" + subSpecies + " - " + variant + ")"), false);
            return 1;
        } catch (IllegalArgumentException e) {
            source.method_9213(class_2561.method_43470("Unknown species category!"));
            return 0;
        }
    }
}

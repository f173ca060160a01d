/*
 * Drives /sbottle fill through StandIn, covering a good fill, each refusal in turn, a lucky fill
 * and the level-colors setting. Each test writes config.yml before enabling, and most turn
 * luckyfill off so the stored level is exact. The player's state is read back from the "inventory"
 * line, which prints level, game mode and each slot.
 */
package me.melleria.simplebottler.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.melleria.simplebottler.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FillCommandTest {
    private static final String NL = System.lineSeparator();

    @Test
    void fillTurnsAHeldBottleAndLevelsIntoAnExpBottle(@TempDir Path folder) throws Exception {
        StandIn standIn = new StandIn(folder, "luckyfill:", "  enabled: false");
        standIn.run("op", "xp 30", "hold glass_bottle 2");

        // Filling 15 of 30 levels leaves level 15, keeps one of the two bottles in slot 0, and
        // puts the filled potion in slot 1 with its colour printed as hex.
        assertEquals(StandIn.toPlayer("You filled a bottle with 15 levels"), standIn.run("/sbottle fill 15"));
        assertEquals("level 15, SURVIVAL" + NL
                + "slot 0: GLASS_BOTTLE x1" + NL
                + "slot 1: POTION x1 \"EXP Bottle\" [15 levels stored!] #FFFF55" + NL, standIn.run("inventory"));
    }

    @Test
    void eachCheckAnswersWithItsMessageAndTakesNothing(@TempDir Path folder) throws Exception {
        // With minimum 12, default maximum 50 and level 20, the range answers follow. 11 is below
        // 12, 51 is above 50, and 25 needs 25 − 20 = 5 more levels.
        StandIn standIn = new StandIn(folder, "fill:", "  minimum: 12", "luckyfill:", "  enabled: false");
        standIn.run("xp 20", "hold glass_bottle 2");

        // The player isn't op yet, so hasPermission gives false and the permission answer comes
        // first.
        assertEquals(StandIn.toPlayer("You don't have enough permissions"), standIn.run("/sbottle fill 15"));
        standIn.run("op");
        assertEquals(StandIn.toPlayer("please enter a amount of levels"), standIn.run("/sbottle fill"));
        assertEquals(StandIn.toPlayer("Too many arguments used, use '/sbottle help' for help"), standIn.run("/sbottle fill 15 2"));
        assertEquals(StandIn.toPlayer("Please enter a number"), standIn.run("/sbottle fill many"));
        assertEquals(StandIn.toPlayer("You can only store a minimum of 12 levels"), standIn.run("/sbottle fill 11"));
        assertEquals(StandIn.toPlayer("The bottles aren't that big"), standIn.run("/sbottle fill 51"));
        assertEquals(StandIn.toPlayer("You need to have 5 more levels to fill a bottle"), standIn.run("/sbottle fill 25"));
        // Each later case keeps the earlier checks passing, so only the one under test fails: 15
        // lies between 12 and 50 and is under level 20.
        assertEquals(StandIn.toPlayer("You cannot fill this bottle in Creative Mode"), standIn.run("gamemode creative", "/sbottle fill 15"));
        assertEquals(StandIn.toPlayer("Please hold a Glass Bottle"), standIn.run("gamemode survival", "hold potion", "/sbottle fill 15"));

        standIn.run("hold glass_bottle 2");
        // Slot 0 holds the bottles and slots 1 to 35 get potions, leaving nowhere for the filled
        // bottle.
        for (int slot = 1; slot < 36; slot++) {
            standIn.run("give potion");
        }
        assertEquals(StandIn.toPlayer("There is not enough room in your inventory"), standIn.run("/sbottle fill 15"));
        // A refused fill takes nothing: the level stays 20 and both bottles remain.
        assertTrue(standIn.run("inventory").startsWith("level 20, SURVIVAL" + NL + "slot 0: GLASS_BOTTLE x2" + NL));
    }

    @Test
    void aLuckyFillAddsBonusLevelsToTheBottleAlone(@TempDir Path folder) throws Exception {
        // Chance 100 makes the lucky fill certain, and maxfill 3 bounds the bonus, so asking for
        // 15 stores 16 to 18 levels.
        StandIn standIn = new StandIn(folder, "luckyfill:", "  chance: 100", "  maxfill: 3");
        standIn.run("op", "xp 30", "hold glass_bottle");

        String said = standIn.run("/sbottle fill 15");
        Matcher bottle = Pattern.compile("\\[(\\d+) levels stored!]").matcher(standIn.run("inventory"));
        assertTrue(bottle.find());
        int stored = Integer.parseInt(bottle.group(1));
        assertTrue(stored >= 16 && stored <= 18, "stored " + stored);
        assertEquals(StandIn.toPlayer("You've just got lucky, we will add some extra EXP levels",
                "You filled a bottle with " + stored + " levels"), said);
        // The bonus goes to the bottle alone, and the player still pays only 15 of 30 levels.
        assertTrue(standIn.run("inventory").startsWith("level 15,"));
    }

    @Test
    void levelColorsTakeColourNamesAndReportValuesThatAreNotText(@TempDir Path folder) throws Exception {
        // Values may be a colour name, read by ColorUtils.fromString, or "#RRGGBB". The test
        // expects 26 to take the colour keyed 20 and 31 the one keyed 30, AQUA being 0x00FFFF.
        StandIn named = new StandIn(folder.resolve("named"), "luckyfill:", "  enabled: false", "level-colors:",
                "  '5': RED", "  '20': '#00FF00'", "  '30': AQUA");
        named.run("op", "xp 70", "hold glass_bottle 2", "/sbottle fill 26", "/sbottle fill 31");
        String inventory = named.run("inventory");
        assertTrue(inventory.contains("[26 levels stored!] #00FF00"));
        assertTrue(inventory.contains("[31 levels stored!] #00FFFF"));

        // An unquoted 5 loads as a number, not text. The fill is still expected to go ahead,
        // report the config error and colour the bottle #FFFFFF.
        StandIn wrong = new StandIn(folder.resolve("wrong"), "luckyfill:", "  enabled: false", "level-colors:", "  10: 5");
        wrong.run("op", "xp 30", "hold glass_bottle");
        assertTrue(wrong.run("/sbottle fill 15").contains(
                "There is a error in the config file, 'level-colors.10 (value)' is not an valid 'String'"));
        assertTrue(wrong.run("inventory").contains("[15 levels stored!] #FFFFFF"));
    }
}

/*
 * Checks that /sbottle reload reads both data files again, and that it refuses a player without
 * permission or with an argument. The files are edited in place on disk. A fill made before the
 * reload shows that the old values stay in use until the reload.
 */
package me.melleria.simplebottler.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.melleria.simplebottler.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReloadCommandTest {

    @Test
    void reloadReadsTheEditedFilesAgain(@TempDir Path folder) throws Exception {
        StandIn standIn = new StandIn(folder, "luckyfill:", "  enabled: false");
        standIn.run("op", "xp 30", "hold glass_bottle");
        edit(standIn.dataFile("messages.yml"), "too_much_lvl: The bottles aren't that big", "too_much_lvl: Too big");
        edit(standIn.dataFile("config.yml"), "maximum: 50", "maximum: 12");
        // The file now says maximum 12, yet 15 still fills, because the values loaded at enable
        // are unchanged.
        assertEquals(StandIn.toPlayer("You filled a bottle with 15 levels"), standIn.run("/sbottle fill 15"));

        assertEquals(StandIn.toPlayer("The configs are reloaded"), standIn.run("/sbottle reload"));
        // After the reload, 13 exceeds the new maximum of 12, so the edited message is printed.
        assertEquals(StandIn.toPlayer("Too big"), standIn.run("hold glass_bottle", "/sbottle fill 13"));
    }

    @Test
    void reloadRefusesPlayersWithoutPermissionAndArguments(@TempDir Path folder) throws Exception {
        StandIn standIn = new StandIn(folder);
        standIn.run();

        assertEquals(StandIn.toPlayer("You don't have enough permissions"), standIn.run("/sbottle reload"));
        assertEquals(StandIn.toPlayer("Too many arguments used, use '/sbottle help' for help"), standIn.run("op", "/sbottle reload x"));
    }

    /**
     * Rewrites the file as UTF-8 with every occurrence of from replaced; if from isn't found, the
     * text is written back unchanged.
     */
    private static void edit(Path file, String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Checks the sbottle help screen and the answers to an unknown subcommand and to the console. Help
 * is compared as whole printed text built from one header and one footer. An op is expected to see
 * the fill and reload lines between them, and a player who isn't op sees neither.
 */
package me.melleria.simplebottler.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import me.melleria.simplebottler.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandManagerTest {
    private static final String NL = System.lineSeparator();

    @Test
    void helpListsTheSubcommandsThePlayerMayUse(@TempDir Path folder) throws Exception {
        StandIn standIn = new StandIn(folder);
        // Clears the enable output so the next run returns only the help.
        standIn.run();
        String header = "[Player] =====[[SimpleBottler]  Help]=====" + NL;
        String footer = "[Player] /SimpleBottler help - Show this screen" + NL
                + "[Player] [SimpleBottler] v1.0 - Made by BottleSmith" + NL;

        assertEquals(header + footer, standIn.run("/sbottle"));
        standIn.run("op");
        String opHelp = header
                + "[Player] /SimpleBottler fill <amount> - Fill a bottle with your level!" + NL
                + "[Player] /SimpleBottler reload - Reloads all config values and messages!" + NL
                + footer;
        // PluginCommand.isCalled matches the name and aliases ignoring case, and the test also
        // expects "HELP" to be taken as help.
        for (String line : new String[] {"/sbottle help", "/SimpleBottler", "/SBottler HELP"}) {
            assertEquals(opHelp, standIn.run(line), line);
        }
    }

    @Test
    void unknownSubcommandsAndTheConsoleAreAnswered(@TempDir Path folder) throws Exception {
        StandIn standIn = new StandIn(folder);
        standIn.run("op");

        assertEquals(StandIn.toPlayer("This command does not exist, use '/sbottle help' for help"), standIn.run("/sbottle drink"));
        // The second line is the usage that PluginCommand.execute prints when the executor returns
        // false.
        assertEquals("[SimpleBottler] You cannot run this command from console" + NL
                + "Usage: /sbottle [help | fill <amount> | reload]" + NL, standIn.run("console sbottle"));
    }
}

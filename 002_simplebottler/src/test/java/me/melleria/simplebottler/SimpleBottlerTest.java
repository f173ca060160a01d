/*
 * Starts the plug-in through StandIn in a temporary folder and checks two things. Enabling must
 * write config.yml and messages.yml with every default and print one console line, and disabling
 * must print another. The files are read back with YamlConfiguration, whose getString turns any
 * stored value into text, so numbers and booleans are compared as strings such as "10" and "true".
 */
package me.melleria.simplebottler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Map;

import me.melleria.simplebottler.enums.ConfigKeys;
import me.melleria.simplebottler.enums.MessageKeys;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleBottlerTest {

    @Test
    void enableWritesConfigAndMessagesWithTheirDefaultsAndBothAreAnnounced(@TempDir Path folder) throws Exception {
        StandIn standIn = new StandIn(folder);
        // The constructor has already enabled the plug-in, so this run with no lines returns only
        // what enabling printed.
        assertEquals("[SimpleBottler] is enabled" + System.lineSeparator(), standIn.run());

        YamlConfiguration config = YamlConfiguration.loadConfiguration(standIn.dataFile("config.yml").toFile());
        assertEquals("&aEXP Bottle", config.getString("bottle.name"));
        ((Map<?, ?>) ConfigKeys.LEVEL__COLORS.getDefaultValue()).forEach((level, color) ->
                assertEquals(color, config.getString("level-colors." + level)));
        assertEquals("10", config.getString("fill.minimum"));
        assertEquals("50", config.getString("fill.maximum"));
        assertEquals("true", config.getString("luckyfill.enabled"));
        assertEquals("25", config.getString("luckyfill.chance"));
        assertEquals("5", config.getString("luckyfill.maxfill"));
        assertEquals("true", config.getString("drinkspill.enabled"));
        assertEquals("12", config.getString("drinkspill.chance"));
        assertEquals("2", config.getString("drinkspill.maxspill"));

        YamlConfiguration messages = YamlConfiguration.loadConfiguration(standIn.dataFile("messages.yml").toFile());
        // The key's name is passed as the failure message, so a mismatch names which message
        // differs.
        for (MessageKeys key : MessageKeys.values()) {
            assertEquals(key.getDefaultMessage(), messages.getString(key.getConfigName()), key.name());
        }

        // Disabling is called on the server directly, and the empty run after it collects what
        // that printed.
        standIn.server.disable();
        assertEquals("[SimpleBottler] is disabled" + System.lineSeparator(), standIn.run());
    }
}

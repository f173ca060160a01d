/*
 * Keeps the plugin's player-facing texts in messages.yml in the plugin data folder. Construction
 * creates the file if absent, writes each MessageKeys default that has no value yet, saves, then
 * caches every value in an EnumMap that getMessage reads. Each getConfig call parses the file
 * again, so the cache changes only when loadValues runs.
 */
package me.melleria.simplebottler.entity;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.MessageKeys;

import org.bukkit.configuration.file.YamlConfiguration;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class Messages
{
    final SimpleBottler plugin;
    final private File messageFile;
    private final EnumMap<MessageKeys, String> configEnum;

    public Messages(SimpleBottler plugin)
    {
        this.plugin = plugin;
        this.messageFile = new File(plugin.getDataFolder() + File.separator + "messages.yml");
        this.configEnum = new EnumMap<>(MessageKeys.class);

        // Defaults must be saved before loadValues reads the file, or keys missing on first start
        // would be cached as null.
        createMessageFile();
        setupMessages();
        loadValues();
    }

    private void createMessageFile()
    {
        if (!messageFile.exists())
        {
            try
            {
                messageFile.createNewFile();
            }
            catch (IOException e)
            {
                plugin.sendError(String.format("Creating messages.yml\n%s", e.getMessage()));
            }
        }
    }

    private void setupMessages()
    {
        YamlConfiguration config = getConfig();

        for (MessageKeys messageKey : MessageKeys.values())
        {
            // Only unset keys get their default, so texts already in the file are kept.
            if (!config.isSet(messageKey.getConfigName()))
                config.set(messageKey.getConfigName(), messageKey.getDefaultMessage());
        }

        try {
            config.save(messageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadValues()
    {
        YamlConfiguration config = getConfig();

        // The lowercased enum name matches what getConfigName returns, so this reads the same
        // entries setupMessages wrote.
        for (MessageKeys key : MessageKeys.values())
            configEnum.put(key, config.getString(key.toString().toLowerCase()));
    }

    private YamlConfiguration getConfig()
    {
        return YamlConfiguration.loadConfiguration(messageFile);
    }

    public String getMessage(MessageKeys key)
    {
        return configEnum.get(key);
    }
}

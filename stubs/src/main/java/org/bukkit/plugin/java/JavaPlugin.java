/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class; it runs its commands itself until another executor is set. */
public abstract class JavaPlugin implements CommandExecutor {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private final List<PluginCommand> commands = new ArrayList<>();
    private YamlConfiguration config;

    /** Called by the server that loads the plug-in, before onEnable. */
    @SuppressWarnings("unchecked")
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Map<String, Object> settings = command.getValue() == null ? Collections.emptyMap() : command.getValue();
            List<String> aliases = (List<String>) settings.getOrDefault("aliases", Collections.emptyList());
            Object usage = settings.get("usage");
            commands.add(new PluginCommand(command.getKey(), aliases, usage == null ? null : usage.toString(), this));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The plugin.yml command called by this name or alias, in any case; null if there is none. */
    public PluginCommand getCommand(String name) {
        return commands.stream().filter(command -> command.isCalled(name)).findFirst().orElse(null);
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    /** Copies the plug-in's own config.yml into its data folder, where none is there yet. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (!file.exists() && resource != null) {
                dataFolder.mkdirs();
                Files.copy(resource, file.toPath());
            }
        } catch (IOException e) {
            System.err.println("Could not save config.yml: " + e);
        }
    }
}

/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {
    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    String getBukkitVersion();
}

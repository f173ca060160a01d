/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

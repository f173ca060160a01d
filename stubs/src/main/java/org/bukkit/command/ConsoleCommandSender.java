/* Stand-in for Bukkit's API (the real one is not served here): the console prints each message as it is, colour codes removed. */
package org.bukkit.command;

import java.io.PrintStream;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println(ChatColor.stripColor(message));
    }
}

/*
 * Sends the plugin's help screen to a command sender as four chat lines: a header, two usage lines
 * and a credits line, each with '&' colour codes translated first.
 */
package me.melleria.simplebottler.command;

import me.melleria.simplebottler.SimpleBottler;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class HelpCommand {
	public static void runCommand(SimpleBottler plugin, CommandSender sender, String[] args) {
		// tag is joined before translation, so any '&' colour codes inside it are converted too.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.tag + " &7-&a HELP"));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&l/SBottler fill <amount> &7-&a Fill a bottle with your level!"));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&l/SBottler help &7-&e Show this screen!"));
		// The version is read from the plugin description on every call, so it always matches the
		// loaded plugin.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.tag + " v" + plugin.getDescription().getVersion() + " &7-&a Made by Kestrelwing"));
	}
}

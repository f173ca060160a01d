/*
 * Handles "/SimpleBottler reload", which takes no arguments and needs the reload permission. When
 * both checks pass it reloads the plugin's shared config and message objects in place, so every
 * command that reads them sees the new values on its next call.
 */
package me.melleria.simplebottler.command;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.MessageKeys;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReloadCommand implements BasicCommand{
	SimpleBottler plugin;
	
	public ReloadCommand(SimpleBottler plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(Player player, String[] args) {
		
		if(args.length > 0) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.TOO_MANY_ARGUMENTS)));
			return false;
		}else if(!player.hasPermission(getPermission())) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.NOT_ENOUGH_PERM)));
			return false;
		}else {
			// Config is reloaded before messages, and the confirmation is read only afterwards, so
			// it comes from the freshly loaded message values.
			plugin.config.loadValues();
			plugin.message.loadValues();
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.CONFIGS_RELOADED)));
		}
		
		return false;
	}

	@Override
	public String help(Player player) {
		if(player.hasPermission(getPermission())) {
			return "&a/SimpleBottler reload &7-&a Reloads all config values and messages!";
		}
		return null;
	}

	@Override
	public String getPermission() {
		return "simplebottler.reload";
	}
}

/*
 * Executor for the SimpleBottler command that sends each call to a sub-command handler. Handlers
 * are registered once in the constructor, keyed by CommandKeys. onCommand accepts only players,
 * shows help for no arguments or a lone "help", and otherwise maps the first argument to an enum
 * constant and passes the handler the arguments after it. help gathers each handler's line, and
 * each handler returns null when the player lacks its permission.
 */
package me.melleria.simplebottler.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.CommandKeys;
import me.melleria.simplebottler.enums.MessageKeys;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

	
	/**
	 * EnumMap iterates in enum declaration order, so the help screen lists the handlers in that
	 * order.
	 */
	private EnumMap<CommandKeys, BasicCommand> commands;
	
	SimpleBottler plugin;
	
	public CommandManager(SimpleBottler plugin) {
		this.plugin = plugin;
		commands = new EnumMap<CommandKeys, BasicCommand>(CommandKeys.class);
		loadCommands();
	}
	
	private void loadCommands() {
		
		commands.put(CommandKeys.FILL, new FillCommand(plugin));
		commands.put(CommandKeys.RELOAD, new ReloadCommand(plugin));
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.FROM_CONSOLE)));
			return false;
		}else {
			Player player = (Player) sender;
			// A bare "/SimpleBottler" is treated the same as "/SimpleBottler help".
			if(args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help"))) {
				help(player);
			}else if(args.length > 0) {
				
				
				
				CommandKeys command = null;
				try {
					// valueOf throws for names outside the enum, so command stays null and the
					// unknown-command branch handles it; matching ignores case because of
					// toUpperCase.
					command = CommandKeys.valueOf(args[0].toUpperCase());
				}catch(IllegalArgumentException e) {
					// not a known sub-command; reported as unknown below
				}
				
				// Strips the sub-command name, so for "/SimpleBottler fill 5" the args
				// ["fill","5"] become ["5"] for FillCommand.
				List<String> subArgs = new ArrayList<>(Arrays.asList(args));
				subArgs.remove(0);
				
				args = subArgs.toArray(new String[0]);
				
				// containsKey also covers an enum constant that exists but has no handler put in
				// loadCommands.
				if(command == null || !commands.containsKey(command)) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.UNKNOWN_COMMAND)));
				}else {
					commands.get(command).onCommand(player, args);
				}
				
			}
		}
		
		// Player paths return true whatever the handler returned, so Bukkit never shows the usage
		// text for them.
		return true;
	}
	
	
	public void help(Player player) {
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7=====[" + plugin.Tag + " &fHelp&7]=====")); 
		
		for(BasicCommand command : commands.values()) {
			
			String message;
			if((message=command.help(player)) != null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			}
			
		}
		
		
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/SimpleBottler help &7-&e Show this screen"));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+"v"+plugin.getDescription().getVersion()+" &7-&a Made by ExampleDev"));
		
	}
	
	
}

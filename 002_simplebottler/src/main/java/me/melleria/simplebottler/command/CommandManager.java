/*
 * Routes the /SimpleBottler command to its subcommands. Only players are served. No arguments, or
 * just "help", lists the help. Otherwise the first argument is matched against the CommandKeys
 * names, removed, and the rest is passed to the registered BasicCommand. The EnumMap filled once
 * in the constructor is both the dispatch table and the source of the help lines, so a subcommand
 * is reachable only if it is put there.
 */
package me.melleria.simplebottler.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.stream.Collectors;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.CommandKeys;
import me.melleria.simplebottler.enums.MessageKeys;
import me.melleria.simplebottler.utils.MessageUtils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {
    /**
     * Keyed by enum, so iteration order, and with it the order of the help lines, follows the
     * CommandKeys declaration order.
     */
    private final EnumMap<CommandKeys, BasicCommand> commands;
    final SimpleBottler plugin;

    public CommandManager(SimpleBottler plugin){
        this.plugin = plugin;

        commands = new EnumMap<>(CommandKeys.class);

        loadCommands();
    }

    /**
     * A CommandKeys constant with no entry here still parses but is answered as an unknown
     * command.
     */
    private void loadCommands(){
        commands.put(CommandKeys.FILL, new FillCommand(plugin));
        commands.put(CommandKeys.RELOAD, new ReloadCommand(plugin));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){
            MessageUtils.sendToSender(sender, MessageKeys.FROM_CONSOLE, true);
            // Returning false also makes Bukkit send the command's usage text to the console
            // sender.
            return false;
        }

        Player p = (Player) sender;

        // Only a lone "help" counts, in any letter case; with more arguments it goes on to the
        // name lookup.
        if (args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help")))
        {
            // Send help
            help(p);
            return true;
        }

        // Check if a bad command was entered
        CommandKeys commandName;
        try {
            // Upper-casing lets "fill" or "Fill" match FILL; a name not in the enum throws and is
            // answered as unknown.
            commandName = CommandKeys.valueOf(args[0].toUpperCase());
        } catch (IllegalArgumentException ex) {
            MessageUtils.sendToSender(sender, MessageKeys.UNKNOWN_COMMAND, true);
            return true;
        }
        // Arrays.asList gives a fixed-size list, so it is copied before the subcommand name is
        // removed; for example ["fill","5"] becomes ["5"].
        List<String> subArgs = new ArrayList<>(Arrays.asList(args));
        subArgs.remove(0);
        args = subArgs.toArray(new String[0]);

        if (!commands.containsKey(commandName)) {
            MessageUtils.sendToSender(sender, MessageKeys.UNKNOWN_COMMAND, true);
            return true;
        }
        commands.get(commandName).onCommand(p, args);

        return true;
    }

    public void help(Player player){
        // Builds a string of all help messages
        List<String> messages = new ArrayList<>(
                Collections.singletonList(String.format("&7=====[%s &fHelp&7]=====", plugin.tag))
        );
        // help(player) runs twice per command: once to filter, once to map. Null means the player
        // lacks that permission, so the line is left out.
        messages.addAll(
                commands.values().stream()
                        .filter(command -> command.help(player) != null)
                        .map(command -> command.help(player))
                        .collect(Collectors.toList())
        );
        messages.addAll(
                Arrays.asList(
                        "&a/SimpleBottler help &7-&e Show this screen",
                        String.format("%sv%s &7-&a Made by BottleSmith", plugin.tag, plugin.getDescription().getVersion())
                )
        );

        // Sends help messages
        messages.forEach((message) -> player.sendMessage(ChatColor.translateAlternateColorCodes('&', message)));
    }
}

/*
 * Keeps the plugin's player-facing texts in messages.yml in the plugin data folder. The
 * constructor creates the file if it is absent, writes the default text for any key not yet set
 * and saves, then copies one string per MessageKeys constant into an EnumMap. Callers read the
 * cached text through getMessage. They can call loadValues again to pick up edits made to the file
 * on disk.
 */
package me.melleria.simplebottler.entity;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.MessageKeys;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Message {
	
	/**
	 * Gives access to the data folder for the file path and to the tag that prefixes console error
	 * lines.
	 */
	SimpleBottler plugin;

	private File messageFile = null;

	// an EnumMap where all the messages get stored
	private EnumMap<MessageKeys, String> configEnum;

	/**
	 * The constructor steps depend on their order: setupMessages needs the file to exist before it
	 * saves defaults into it, and loadValues only sees those defaults because it runs after the
	 * save.
	 */
	public Message(SimpleBottler plugin) {
		this.plugin = plugin;

		// make a messages.yml file in /plugins/plugin-name/
		messageFile = new File(plugin.getDataFolder() + File.separator
				+ "messages.yml");
		
		configEnum = new EnumMap<MessageKeys, String>(MessageKeys.class);

		// create the messages.yml
		createMessageFile();
		// setup the messages (if not existing)
		setupMessages();
		// store all the messages in the EnumMap
		loadValues();
	}

	private void createMessageFile() {
		// if the file doesn't yet exists, create it
		if (!messageFile.exists()) {
			try {
				messageFile.createNewFile();
			} catch (IOException e) {
				// show error in console
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
								plugin.tag + "&d WE CAUGHT AN ERROR!"));
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&', plugin.tag
								+ "&d PLEASE SEND THIS ERROR TO THE AUTHOR OF THIS PLUGIN!"));
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
								plugin.tag + "&d =========={ START ERROR }=========="));
				// This extra line names the step that failed, so this error can be told apart in
				// the console from other errors in the same START/END format.
				Bukkit.getConsoleSender().sendMessage("creating the messages.yml");
				Bukkit.getConsoleSender().sendMessage(e.getMessage());
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
								plugin.tag + "&d =========={ END ERROR }=========="));
			}
		}
	}

	/**
	 * Only keys that are not already set get a default, so text a server owner has edited survives
	 * restarts. The save then rewrites the whole file with any added defaults merged in.
	 */
	private void setupMessages() {
		// get the messages file
		YamlConfiguration config = getConfig();

		// if the messages are not yet set in the config, add the messages
		if (!config.isSet("no_drink_perm")) {
			// Texts are stored exactly as written; any [LEVEL] placeholder or &-colour code is
			// left as literal text in the file.
			config.set("no_drink_perm", "You don't have the permissions to drink this bottle!");
		}
		if (!config.isSet("not_enough_perm")) {
			config.set("not_enough_perm", "You don't have enough permissions!");
		}
		if (!config.isSet("no_cmd_perm")) {
			config.set("no_cmd_perm", "You don't have the permissions to use this command!");
		}
		if (!config.isSet("no_bottle_in_hand")) {
			config.set("no_bottle_in_hand", "Please hold a Glass Bottle!");
		}
		if (!config.isSet("in_creative")) {
			config.set("in_creative", "You cannot fill this bottle in Creative Mode!");
		}
		if (!config.isSet("no_number_filled_in")) {
			config.set("no_number_filled_in", "please enter a amount of levels!");
		}
		if (!config.isSet("lvl_added")) {
			config.set("lvl_added", "Have fun with your levels!");
		}
		if (!config.isSet("lvl_filled")) {
			config.set("lvl_filled", "You filled a bottle with [LEVEL] levels!");
		}
		if (!config.isSet("fake_bottle")) {
			config.set("fake_bottle", "You are using a Fake levelBottle, Shame on you!");
		}
		if (!config.isSet("invalid_number")) {
			config.set("invalid_number", "Please enter a number!");
		}
		if (!config.isSet("not_enough_lvl")) {
			config.set("not_enough_lvl", "You need to have [LEVEL] more levels to fill a bottle!");
		}
		if (!config.isSet("not_enough_room")) {
			config.set("not_enough_room", "There is not enough room in your inventory!");
		}
		if (!config.isSet("from_console")) {
			config.set("from_console", "You cannot run this command from console!");
		}
		if (!config.isSet("unknown_command")) {
			// The &c stays raw in the file; the drink listener passes messages through
			// translateAlternateColorCodes, which turns such &-codes into chat colours when they
			// are sent.
			config.set("unknown_command", "&cThis command does not exist, use '/sbottle help' for help");
		}
		if (!config.isSet("too_many_arguments")) {
			config.set("too_many_arguments", "&cToo many arguments used, use '/sbottle help' for help");
		}
		if (!config.isSet("file_saved")) {
			config.set("file_saved", "Messages saved!");
		}
		if (!config.isSet("lucky_fill")) {
			config.set("lucky_fill", "You've just got lucky, we will add some extra EXP levels!");
		}
		if (!config.isSet("lvl_spilled")) {
			config.set("lvl_spilled", "Ooh no, You spilled some EXP!");
		}
		if (!config.isSet("too_much_lvl")) {
			config.set("too_much_lvl", "The bottles aren't that big!");
		}
		// The 10 in this text is fixed wording and is not read from the fill settings.
		if (!config.isSet("need_minimum_level")) {
			config.set("need_minimum_level", "You can only store a minimum of 10 levels!");
		}
		if (!config.isSet("configs_reloaded")) {
			config.set("configs_reloaded", "The configs are reloaded");
		}

		// A failed save is only printed. loadValues still runs and reads whatever the file on disk
		// holds.
		try {
			// save the file to /plugins/plugin-name/messages.yml
			config.save(messageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each MessageKeys constant is looked up by its name in lower case; for example FAKE_BOTTLE
	 * reads the key fake_bottle. Each entry is overwritten, so calling this again replaces every
	 * cached text with the current file contents.
	 */
	public void loadValues() {
		// get the messages config
		YamlConfiguration config = getConfig();
		// run through every MessageKey
		for (MessageKeys key : MessageKeys.values()) {
			// put the message in the EnumMap
			configEnum.put(key, config.getString(key.toString().toLowerCase()));
		}
	}

	/**
	 * Parses the file again on every call, so each caller sees the current state of the file on
	 * disk rather than a shared copy.
	 */
	private YamlConfiguration getConfig() {
		// get the messages file
		return YamlConfiguration.loadConfiguration(messageFile);
	}

	/**
	 * Returns the text cached by the last loadValues. It is null when the file had no entry for
	 * that key.
	 */
	public String getMessage(MessageKeys key) {
		// get the message by a Key
		return configEnum.get(key);
	}

}

package me.melleria.simplebottler.entity;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.ConfigKeys;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	SimpleBottler plugin;

	private File configFile = null;
	
	// an EnumMap where all the config values get stored
	private EnumMap<ConfigKeys, String> configEnum;

	// the loaded config, where getMap finds the sections such as level-colors
	private YamlConfiguration sections;

	public Config(SimpleBottler plugin) {
		this.plugin = plugin;

		// make a config.yml file in /plugins/plugin-name/
		configFile = new File(plugin.getDataFolder() + File.separator
				+ "config.yml");
		
		configEnum = new EnumMap<ConfigKeys, String>(ConfigKeys.class);

		// create the config.yml
		createConfigFile();
		// setup the config values (if not existing)
		setupConfig();
		// store all the config values in the EnumMap
		loadValues();
	}

	private void createConfigFile() {
		// if the file doesn't yet exists, create it
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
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
				Bukkit.getConsoleSender().sendMessage(e.getMessage());
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
								plugin.tag + "&d =========={ END ERROR }=========="));
			}
		}
	}

	private void setupConfig() {
		// get the config file
		YamlConfiguration config = getConfig();

		if(!config.isSet("bottle.name"))
		{
			config.set("bottle.name", ConfigKeys.BOTTLE_NAME.getDefaultValue());
		}
		if(!config.isSet("fill.minimum"))
		{
			config.set("fill.minimum", ConfigKeys.FILL_MINIMUM.getDefaultValue());
		}
		if(!config.isSet("fill.maximum"))
		{
			config.set("fill.maximum", ConfigKeys.FILL_MAXIMUM.getDefaultValue());
		}
		if(!config.isSet("luckyfill.enabled"))
		{
			config.set("luckyfill.enabled", ConfigKeys.LUCKYFILL_ENABLED.getDefaultValue());
		}
		if(!config.isSet("luckyfill.chance"))
		{
			config.set("luckyfill.chance", ConfigKeys.LUCKYFILL_CHANCE.getDefaultValue());
		}
		if(!config.isSet("luckyfill.maxfill"))
		{
			config.set("luckyfill.maxfill", ConfigKeys.LUCKYFILL_MAXFILL.getDefaultValue());
		}
		if(!config.isSet("drinkspill.enabled"))
		{
			config.set("drinkspill.enabled", ConfigKeys.DRINKSPILL_ENABLED.getDefaultValue());
		}
		if(!config.isSet("drinkspill.chance"))
		{
			config.set("drinkspill.chance", ConfigKeys.DRINKSPILL_CHANCE.getDefaultValue());
		}
		if(!config.isSet("drinkspill.maxspill"))
		{
			config.set("drinkspill.maxspill", ConfigKeys.DRINKSPILL_MAXSPILL.getDefaultValue());
		}
		if(!config.isSet("level-colors"))
		{
			config.set("level-colors", ConfigKeys.LEVEL__COLORS.getDefaultValue());
		}
		try {
			// save the file to /plugins/plugin-name/config.yml
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadValues() {
		// get the config
		YamlConfiguration config = getConfig();
		// run through every ConfigKey
		for (ConfigKeys key : ConfigKeys.values()) {
			// put the value in the EnumMap, FILL_MINIMUM is read from fill.minimum
			configEnum.put(key, config.getString(key.getConfigName()));
		}
		sections = config;
	}

	private YamlConfiguration getConfig() {
		// get the config file
		return YamlConfiguration.loadConfiguration(configFile);
	}

	public String getString(ConfigKeys key) {
		// get the configs by a Key
		return configEnum.get(key);
	}
	public boolean getBoolean(ConfigKeys key) {
		// get the configs by a Key
		return Boolean.parseBoolean(configEnum.get(key));
	}
	public int getInt(ConfigKeys key) {
		// get the configs by a Key
		return Integer.parseInt(configEnum.get(key));
	}
	public Map<String, Object> getMap(ConfigKeys key) {
		// get a config section by a Key, its keys as Strings
		return sections.getConfigurationSection(key.getConfigName()).getValues(false);
	}
	
}

/*
 * Bukkit plugin entry point that sets up shared state and hands out experience bottles. onEnable
 * creates the data folder, builds the public config and message objects, and only then registers
 * the SimpleBottler command executor and the player listener, so command code that reads those
 * fields finds them set. The command classes also use Tag as a prefix on every chat line and call
 * xpbottle to build the item a fill produces.
 */
package me.melleria.simplebottler;

import java.util.ArrayList;
import java.util.List;

import me.melleria.simplebottler.command.CommandManager;
import me.melleria.simplebottler.entity.Config;
import me.melleria.simplebottler.entity.Message;
import me.melleria.simplebottler.event.PlayerListener;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleBottler extends JavaPlugin{
	
	
	public Config config;
	public Message message;
	
	
	
	/**
	 * The prefix is written with '&' colour codes, so each caller passes it through
	 * ChatColor.translateAlternateColorCodes before sending.
	 */
	public final String Tag = "&6[&aSimple&eBottler&6] &r";
	
	
	public void onEnable() {
		
		if(!getDataFolder().exists()){getDataFolder().mkdir();}
		
		config = new Config(this);
		message = new Message(this);
		
		getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Tag+"&ais enabled!"));
		
		
		getCommand("SimpleBottler").setExecutor(new CommandManager(this));
		
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
	}
	
	public void onDisable() {
		
		getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Tag+"&ais disabled!"));
		
	}
	
	public ItemStack xpbottle(int level) {
		
		List<String> lore = new ArrayList<String>();
		
		ItemStack bottle = new ItemStack(Material.POTION, 1);
		ItemMeta meta = bottle.getItemMeta();
		// pMeta and meta are the same object, so the white colour set here is stored when meta is
		// written back to the bottle below.
		PotionMeta pMeta = (PotionMeta) meta;
		pMeta.setColor(Color.WHITE);
		meta.setDisplayName(ChatColor.GREEN + "EXP Bottle");
		meta.addEnchant(Enchantment.OXYGEN, 1, false);
		// The lore is the only place the stored amount is kept on the item; for example, level 12
		// gives the line "12 levels stored!".
		lore.add(level + " levels stored!");
		meta.setLore(lore);
		bottle.setItemMeta(meta);
		
		return bottle;
		
	}
	
}

/*
 * Handles "/SimpleBottler fill <amount>", which turns player levels into a filled bottle. The
 * checks run in a fixed order and the first that fails sends its message and returns false.
 * Argument count, permission and a free inventory slot come first, then the number, the glass
 * bottle in the main hand, creative mode, the configured minimum and maximum, and the player's own
 * level. On success the levels are taken, a lucky bonus may be added, one glass bottle is used up
 * and the bottle from plugin.xpbottle is given.
 */
package me.melleria.simplebottler.command;

import java.util.Random;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.ConfigKeys;
import me.melleria.simplebottler.enums.MessageKeys;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FillCommand implements BasicCommand{
	SimpleBottler plugin;
	
	public FillCommand(SimpleBottler plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(Player player, String[] args) {
		
		// Exactly one argument is accepted: the number of levels to store.
		if(args.length == 0) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.NO_NUMBER_FILLED_IN)));
			return false;
		}else if(args.length > 1){
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.TOO_MANY_ARGUMENTS)));
			return false;
		}else if(!player.hasPermission(getPermission())) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.NOT_ENOUGH_PERM)));
			return false;
		}else if(player.getInventory().firstEmpty() == -1) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.NOT_ENOUGH_ROOM)));
			return false;
		}else{
				
			int level = 0;
			try {
				level = Integer.parseInt(args[0]);
					
			}catch(NumberFormatException e) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.INVALID_NUMBER)));
				return false;
			}
			if(!player.getInventory().getItemInMainHand().getType().equals(Material.GLASS_BOTTLE)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.NO_BOTTLE_IN_HAND)));
				return false;
			}else if(player.getGameMode().equals(GameMode.CREATIVE)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.IN_CREATIVE)));
				return false;
			}else if(level < plugin.config.getInt(ConfigKeys.FILL_MINIMUM)){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.NEED_MINIMUM_LEVEL)));
				return false;
			}else if(level > plugin.config.getInt(ConfigKeys.FILL_MAXIMUM)){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.TOO_MUCH_LVL)));
				return false;
			}else if(player.getLevel() < plugin.config.getInt(ConfigKeys.FILL_MINIMUM) || level > player.getLevel()) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.NOT_ENOUGH_LVL).replace("[LEVEL]", Integer.toString((level-player.getLevel())))));
				return false;
			}else{
					
				// Only the requested amount is taken, before any lucky bonus, so the bonus is
				// extra levels the player never paid.
				player.setLevel(player.getLevel()-level);
					
				// nextInt(chance) == 0 gives a one in chance hit, so a chance of 10 wins about one
				// fill in ten, and the chance must be positive because nextInt rejects a bound of
				// zero or less. The bonus is 1 to maxfill inclusive, so with maxfill 5 a 10-level
				// fill stores 11 to 15.
				if(plugin.config.getBoolean(ConfigKeys.LUCKYFILL_ENABLED) && new Random().nextInt(plugin.config.getInt(ConfigKeys.LUCKYFILL_CHANCE)) == 0){
					level += new Random().nextInt(plugin.config.getInt(ConfigKeys.LUCKYFILL_MAXFILL))+1;
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag+plugin.message.getMessage(MessageKeys.LUCKY_FILL)));
						
					player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
				}
					
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.Tag + plugin.message.getMessage(MessageKeys.LVL_FILLED).replace("[LEVEL]", Integer.toString(level))));
				// One glass bottle is used up by rebuilding the main-hand stack with one item
				// fewer, keeping its type.
				player.getInventory().setItemInMainHand(new ItemStack(player.getInventory().getItemInMainHand().getType(), player.getInventory().getItemInMainHand().getAmount()-1));
				player.getInventory().addItem(plugin.xpbottle(level));
					
			}
		}
		return true;
	}

	@Override
	public String help(Player player) {
		if(player.hasPermission(getPermission())) {
			return "&a/SimpleBottler fill <amount> &7-&a Fill a bottle with your level!";
		}
		return null;
	}

	@Override
	public String getPermission() {
		return "simplebottler.fill";
	}
	
}

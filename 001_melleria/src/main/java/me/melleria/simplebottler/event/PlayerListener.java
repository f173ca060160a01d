/*
 * Turns drinking an experience bottle into player levels. When a player consumes a potion, the
 * listener checks the drink permission. It then treats a potion whose name contains EXP and whose
 * first lore line reads "N levels stored!" as holding N levels. When drink spilling is enabled in
 * the config, a random roll may subtract some of those levels before the rest are added. Message
 * texts come from the plugin's message store.
 */
package me.melleria.simplebottler.event;

import java.util.Random;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.ConfigKeys;
import me.melleria.simplebottler.enums.MessageKeys;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener 
{

	SimpleBottler plugin;

	public PlayerListener(SimpleBottler plugin) 
	{
		this.plugin = plugin;
	}

	/**
	 * Only POTION items are handled; any other consumed item passes through untouched.
	 */
	@EventHandler
	public void drinkpots(PlayerItemConsumeEvent event) 
	{
		Player player = event.getPlayer();
		ItemStack item = null;

		if (event.getItem() != null)
		{
			item = event.getItem(); 
		}

		if (item.getType().equals(Material.POTION))
		{
			// The permission is checked before the bottle is identified, so a player without
			// simplebottler.drink is blocked from drinking every potion, not just experience
			// bottles.
			if (player.hasPermission("simplebottler.drink")) 
			{
				if (item.getItemMeta().hasDisplayName() && item.getItemMeta().hasLore()) 
				{
					if (item.getItemMeta().getDisplayName().contains("EXP") && item.getItemMeta().getLore() != null) 
					{
						String firstLore = event.getItem().getItemMeta().getLore().get(0);

						if (!firstLore.contains("levels stored")) 
						{
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.message.getMessage(MessageKeys.FAKE_BOTTLE)));
							// The event is not cancelled here, so the potion is still drunk; only
							// the levels are withheld.
							return;
						}

						// read the stored levels from the lore
						int stored = Integer.parseInt(firstLore.replace(" levels stored!", ""));

						if(plugin.config.getBoolean(ConfigKeys.DRINKSPILL_ENABLED))
						{
							Random rand = new Random();

							// nextInt returns 0 to chance-1, so a spill happens 1 time in chance.
							// For example, a chance of 10 gives 1 in 10. The value must be
							// positive, or nextInt throws.
							int num = rand.nextInt(plugin.config.getInt(ConfigKeys.DRINKSPILL_CHANCE));

							if (num == 0) 
							{
								int spiltlevels = rand.nextInt(plugin.config.getInt(ConfigKeys.DRINKSPILL_MAXSPILL));
								// The +1 turns the roll into 1 to maxspill levels, and Math.min
								// stops stored from going below zero. With stored 30, maxspill 5
								// and a roll of 2, 3 levels spill and 27 are left. With stored 2
								// and a roll of 4, only 2 spill, leaving 0.
								stored -= Math.min(stored, spiltlevels+1);
								// tell the player that some levels were spilled
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.message.getMessage(MessageKeys.LVL_SPILLED)));
								player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, -1);
							}
						}

						// Adds whole levels directly, not experience points.
						player.setLevel(player.getLevel() + stored);

						// tell the player that the levels were added
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.message.getMessage(MessageKeys.LVL_ADDED)));
					}
				}

			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix + plugin.message.getMessage(MessageKeys.NO_DRINK_PERM)));
				// Cancelling the event stops the potion from being consumed.
				event.setCancelled(true);
			}
		}

	}
}

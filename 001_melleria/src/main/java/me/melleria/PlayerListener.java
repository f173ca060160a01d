/*
 * Turns drinking a bottled-experience potion back into levels. On each item-consume event it
 * checks that the held item is a potion whose display name contains "EXP". It then reads the
 * number from a first lore line of the form "<n> levels stored!", the same line
 * SimpleBottler.xpbottle writes. Players with the drink permission, or ops, get n levels added,
 * sometimes minus one or two spilled. Other players have the drink cancelled. Message texts come
 * from plugin.getMessage and are prefixed with plugin.Tag.
 */
package me.melleria;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class PlayerListener implements Listener {

	/**
	 * Owning plugin, set once in the constructor; it supplies Tag, getMessage and the iteminfo
	 * map.
	 */
	SimpleBottler plugin;

	public PlayerListener(SimpleBottler instance) {
		plugin = instance;
	}

	@EventHandler
	public void drinkpots(PlayerItemConsumeEvent event) {
		Player player = event.getPlayer();
		// The lore is read from the event's item. The null check below is made on the item in
		// hand.
		List<String> getLore = event.getItem().getItemMeta()
				.getLore();
		// Captured before any change, so the new level is computed from this value.
		int hasLevel = player.getLevel();
		if (player.getItemInHand().getType() == Material.POTION) {
			// Any exception thrown inside, such as a missing display name or a lore number that
			// does not parse, ends handling with no message and leaves the event uncancelled.
			try {
				if (player.getItemInHand().getItemMeta().getDisplayName()
						.contains("EXP")) {
					if (player.getItemInHand().getItemMeta().getLore() != null) {
						if (getLore.get(0).contains("levels stored")) {
							// For example, "25 levels stored!" becomes "25", which parses to 25.
							String getExp = getLore.get(0).replace(" levels stored!",
									"");
							int addLevel = Integer.parseInt(getExp);
							if (player.hasPermission("simplebottler.drink")
									|| player.isOp()) {
								int spilled = 0;
								Random rand = new Random();
								// nextInt(12) returns 0 to 11, so a spill happens on roughly one
								// drink in twelve, and removes 1 or 2 levels.
								if (rand.nextInt(12) == 1) {
									spilled = rand.nextInt(2) + 1;
									String message = plugin
											.getMessage("lvl_spilled");
									player.sendMessage(plugin.Tag
											+ ChatColor.GRAY + " - "
											+ ChatColor.YELLOW + message);
									player.playSound(player.getLocation(),
											Sound.LEVEL_UP, 2, -1);
								}
								// For example, a player at level 5 drinking a 25-level bottle with
								// 2 spilled ends at level 28.
								player.setLevel(hasLevel
										+ (addLevel - spilled));
								String message = plugin.getMessage("lvl_added");
								player.sendMessage(plugin.Tag + ChatColor.GRAY
										+ " - " + ChatColor.GREEN + message);
							} else {
								String message = plugin
										.getMessage("no_drink_perm");
								if (message.contains("\"")) {
									message = message.replace("\"", "'");
								}
								player.sendMessage(plugin.Tag + ChatColor.GRAY
										+ " - " + ChatColor.RED + message);
								// Cancelling the consume event means no levels are added from this
								// drink.
								event.setCancelled(true);
							}

						} else {
							// The lore exists but its first line lacks "levels stored". The player
							// is warned, but the drink is not cancelled.
							String message = plugin.getMessage("fake_bottle");
							player.sendMessage(plugin.Tag + ChatColor.GRAY
									+ " - " + ChatColor.RED + message);
						}
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Walks every iteminfo entry and strips the brackets and suffix, so "[30 Levels stored!]"
	 * gives 30. Each entry overwrites the previous result, so the last entry iterated wins, and an
	 * empty map returns 0.
	 */
	public int getItemLevel(Player player) {
		String itemlore = new String();
		int getLevel = 0;
		for (Map.Entry<Player, String> entry : plugin.iteminfo.entrySet()) {
			itemlore = "";
			itemlore = entry.getValue();
			itemlore = itemlore.replace("[", "");
			itemlore = itemlore.replace(" Levels stored!]", "");
			getLevel = Integer.parseInt(itemlore);
		}
		return getLevel;
	}
}

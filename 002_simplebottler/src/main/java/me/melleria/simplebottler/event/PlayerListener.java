/*
 * Turns drinking a filled EXP bottle into levels. The potion must have lore and a display name
 * matching the configured bottle name without colours. The drinker needs the drink permission, the
 * stored count comes from the first lore line, a random spill may reduce it, and the rest is added
 * to the player's level.
 */
package me.melleria.simplebottler.event;

import java.util.Random;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.ConfigKeys;
import me.melleria.simplebottler.enums.MessageKeys;
import me.melleria.simplebottler.utils.MessageUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerListener implements Listener
{
	final SimpleBottler plugin;

	public PlayerListener(SimpleBottler plugin)
	{
		this.plugin = plugin;
	}

	@EventHandler
	public void drinkpots(PlayerItemConsumeEvent event)
	{
		Player player = event.getPlayer();

		ItemStack item = event.getItem();
        if (!item.getType().equals(Material.POTION)) {
            return;
        }

		if (!item.hasItemMeta())
			return;
		ItemMeta meta = item.getItemMeta();
		if (!meta.hasDisplayName() || !meta.hasLore())
			return;

		// The configured name has its '&' codes translated before both names are stripped, so only
		// the visible text is compared.
		String configName = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin.config.getString(ConfigKeys.BOTTLE_NAME)));
		String bottleName = ChatColor.stripColor(meta.getDisplayName());

		if (!configName.equals(bottleName))
			return;

		if (meta.getLore() == null)
			return;

		if (!player.hasPermission("simplebottler.drink"))
		{
            MessageUtils.sendToSender(player, MessageKeys.NO_DRINK_PERM, true);
			// Cancelling keeps the bottle from being consumed.
			event.setCancelled(true);
			return;
		}

		String firstLore = meta.getLore().get(0);

		if (!firstLore.contains("levels stored"))
		{
            MessageUtils.sendToSender(player, MessageKeys.FAKE_BOTTLE, true);
			return;
		}

		// The line must read like "25 levels stored!", giving 25; any other text makes parseInt
		// throw NumberFormatException.
		int stored = Integer.parseInt((firstLore.replace(" levels stored!", "")));

		if (plugin.config.getBoolean(ConfigKeys.DRINKSPILL_ENABLED))
        {
            // nextInt(100) yields 0 to 99, so a chance of 12 triggers on about 12 of 100 drinks.
            if (new Random().nextInt(100) < plugin.config.getInt(ConfigKeys.DRINKSPILL_CHANCE))
            {
                // Removes 1 to DRINKSPILL_MAXSPILL levels, capped at stored: with a maximum of 2
                // and 1 stored, a roll of 2 leaves 0, not -1.
                stored -= Math.min(stored, new Random().nextInt(plugin.config.getInt(ConfigKeys.DRINKSPILL_MAXSPILL)) + 1);
                MessageUtils.sendToSender(player, MessageKeys.LVL_SPILLED, true);
                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, -1);
            }
		}

		player.setLevel(player.getLevel() + stored);
        MessageUtils.sendToSender(player, MessageKeys.LVL_ADDED, true);
	}
}

package me.melleria.simplebottler.command;

import java.util.Collections;
import java.util.Random;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.ConfigKeys;
import me.melleria.simplebottler.enums.MessageKeys;
import me.melleria.simplebottler.utils.MessageUtils;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FillCommand implements BasicCommand {
    final SimpleBottler plugin;

    public FillCommand(SimpleBottler plugin) { this.plugin = plugin; }

    @Override
    public void onCommand(Player player, String[] args)
    {
        // Permission check
        if (!player.hasPermission(this.getPermission()))
        {
            // Reply to player
            MessageUtils.sendToSender(player, MessageKeys.NOT_ENOUGH_PERM, true);
            return;
        }

        // If theres no argument after /SimpleBottler fill
        if (args.length == 0) {
            // Reply to player
            MessageUtils.sendToSender(player, MessageKeys.NO_NUMBER_FILLED_IN, true);
            return;
        }
        else if (args.length > 1) {
            // Reply to player
            MessageUtils.sendToSender(player, MessageKeys.TOO_MANY_ARGUMENTS, true);
            return;
        }

        // Inventory status
        ItemStack mainHandItem = player.getInventory().getItemInMainHand(); // The item your holding (main hand only)

        // With a full inventory, exactly one item in hand is allowed, because using up that last
        // bottle frees its slot for the filled one.
        if (      // If the inventory is full and isn't exactly one in hand,
                (player.getInventory().firstEmpty() == -1) && (!(mainHandItem.getAmount() == 1))
        ) {
            // You don't really want to try adding a full bottle to a full inventory
            // Error player
            MessageUtils.sendToSender(player, MessageKeys.NOT_ENOUGH_ROOM, true);
            return;
        }

        int playerLevel = player.getLevel(); // The player's current level

        int level; // The cost the amount of levels that the player attempts to put in

        // Negative or zero values parse fine here. They are only turned away by the FILL_MINIMUM
        // check.
        try { level = Integer.parseInt(args[0]); }
        catch (NumberFormatException ex) {
            // Error player
            MessageUtils.sendToSender(player, MessageKeys.INVALID_NUMBER, true);
            return;
        }

        // Check to see if they have a glass bottle in their hand
        if (!mainHandItem.getType().equals(Material.GLASS_BOTTLE))
        {
            // Error player
            MessageUtils.sendToSender(player, MessageKeys.NO_BOTTLE_IN_HAND, true);
            return;
        }

        // Checks to see if the player is in creative mode
        if (player.getGameMode().equals(GameMode.CREATIVE))
        {
            // Error player
            MessageUtils.sendToSender(player, MessageKeys.IN_CREATIVE, true);
            return;
        }

        // The checks run in this order, and the first failure sends its message and stops the
        // command.
        if (level < this.plugin.config.getInt(ConfigKeys.FILL_MINIMUM))
        {
            // Error player
            MessageUtils.sendToSender(player, MessageKeys.NEED_MINIMUM_LEVEL, Collections.singletonMap("[LEVEL]", Integer.toString(this.plugin.config.getInt(ConfigKeys.FILL_MINIMUM))), true);
            return;
        }

        // Checks the configured maximum
        if (level > this.plugin.config.getInt(ConfigKeys.FILL_MAXIMUM))
        {
            // Error player
            MessageUtils.sendToSender(player, MessageKeys.TOO_MUCH_LVL, true);
            return;
        }

        // Makes sure the amount they are trying to drain is not more than their level
        if (level > playerLevel) {
            // Error Player
            MessageUtils.sendToSender(player, MessageKeys.NOT_ENOUGH_LVL, Collections.singletonMap("[LEVEL]", Integer.toString(level - playerLevel)), true);
            return;
        }

        // Only the requested amount is taken from the player. Lucky bonus levels are added to the
        // bottle alone. For example, a player at 30 filling 10 drops to 20, and a bonus of 3 gives
        // a 13-level bottle.
        player.setLevel(playerLevel - level);

        if (this.plugin.config.getBoolean(ConfigKeys.LUCKYFILL_ENABLED) && new Random().nextInt(100) < this.plugin.config.getInt(ConfigKeys.LUCKYFILL_CHANCE)) {
            // Random.nextInt needs LUCKYFILL_MAXFILL above zero. The bonus runs from 1 to
            // LUCKYFILL_MAXFILL.
            int extraLvls = new Random().nextInt(this.plugin.config.getInt(ConfigKeys.LUCKYFILL_MAXFILL)) + 1;
            level += extraLvls;
            // Notify them that they got a bit (or a lot) extra!
            MessageUtils.sendToSender(player, MessageKeys.LUCKY_FILL, true);
            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2f, 1f);
        }

        // Message to player
        MessageUtils.sendToSender(player, MessageKeys.LVL_FILLED, Collections.singletonMap("[LEVEL]", Integer.toString(level)), true);

        // Removes 1 item from the stack in hand
        player.getInventory().setItemInMainHand(
                new ItemStack(
                        player.getInventory().getItemInMainHand().getType(),
                        player.getInventory().getItemInMainHand().getAmount() - 1
                )
        );

        // addItem returns any leftovers rather than dropping them, and that return value is not
        // used here.
        player.getInventory().addItem(plugin.getExpBottle(level));
    }

    @Override
    public String help(Player player) {
        // Returning null hides this line from players who cannot use fill.
        return player.hasPermission(this.getPermission()) ? "&a/SimpleBottler fill <amount> &7-&a Fill a bottle with your level!" : null;
    }

    @Override
    public String getPermission() {
        return "simplebottler.fill";
    }
}

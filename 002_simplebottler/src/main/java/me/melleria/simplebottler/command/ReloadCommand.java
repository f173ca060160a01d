/*
 * Handles /SimpleBottler reload. After a permission check and a check that no extra arguments were
 * given, it reloads the config values and then the messages on the plugin's shared objects, and
 * confirms to the player.
 */
package me.melleria.simplebottler.command;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.MessageKeys;
import me.melleria.simplebottler.utils.MessageUtils;

import org.bukkit.entity.Player;

public class ReloadCommand implements BasicCommand {
    final SimpleBottler plugin;

    public ReloadCommand(SimpleBottler plugin) { this.plugin = plugin; }

    @Override
    public void onCommand(Player player, String[] args) {
        // Permission check
        if (!player.hasPermission(this.getPermission()))
        {
            // Reply to player
            MessageUtils.sendToSender(player, MessageKeys.NOT_ENOUGH_PERM, true);
            return;
        }

        // Check for any arguments that were entered
        if (
                args.length > 0
        ) {
            // Reply to player
            MessageUtils.sendToSender(player, MessageKeys.TOO_MANY_ARGUMENTS, true);
            return;
        }

        // Reload configs
        this.plugin.config.loadValues();
        // Both objects are reloaded in place rather than replaced, so code holding plugin.config
        // or plugin.message sees the new values.
        this.plugin.message.loadValues();

        // Reply to player
        MessageUtils.sendToSender(player, MessageKeys.CONFIGS_RELOADED, true);
    }

    @Override
    public String help(Player player) {
        // Null hides this line from players without the permission, because CommandManager drops
        // null help lines.
        return player.hasPermission(this.getPermission()) ? "&a/SimpleBottler reload &7-&a Reloads all config values and messages!" : null;
    }

    @Override
    public String getPermission() {
        return "simplebottler.reload";
    }
}

/*
 * Contract for a subcommand: run it, give its help line, name its permission.
 */
package me.melleria.simplebottler.command;

import org.bukkit.entity.Player;

public interface BasicCommand {
    void onCommand(Player player, String[] args);

    String help(Player player);

    String getPermission();
}

/*
 * The contract every sub-command meets: run with the player and the remaining arguments, give
 * help, and name a permission.
 */
package me.melleria.simplebottler.command;

import org.bukkit.entity.Player;

public interface BasicCommand {
	
	public boolean onCommand(Player player, String[] args);
	
	public String help(Player player);
	
	public String getPermission();

}

/* Stand-in for Bukkit's API (the real one is not served here): the one player of the stand-in server; an op has every permission, anyone else none. */
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private int level;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    /** Printed as "[name] text", colour codes removed. */
    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The older name of the main hand's item. */
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    public Location getLocation() {
        return new Location();
    }

    /** No client listens to the stand-in server, so a sound plays to no one. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}

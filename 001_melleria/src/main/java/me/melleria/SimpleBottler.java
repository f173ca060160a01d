/*
 * Plugin main class that lets players bottle experience levels into potions. On enable it
 * registers PlayerListener and makes sure messages.yml exists and holds every message key. The
 * fill subcommand takes 10 to 50 levels from the player. It consumes one held glass bottle and
 * gives back a potion from xpbottle, whose lore PlayerListener later parses. Every user-facing
 * text is fetched through getMessage, which rereads messages.yml on each call, so edits to the
 * file apply without a reload.
 */
package me.melleria;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleBottler extends JavaPlugin {

	/**
	 * Coloured prefix placed before most chat messages, here and in PlayerListener.
	 */
	public String Tag = ChatColor.GOLD + "[" + ChatColor.GREEN + "Simple"
			+ ChatColor.YELLOW + "Bottler" + ChatColor.GOLD + "]";
	public HashMap<Player, Integer> drinks = new HashMap<Player, Integer>();
	/**
	 * Read by PlayerListener.getItemLevel, which expects values shaped like "[<n> Levels
	 * stored!]".
	 */
	public HashMap<Player, String> iteminfo = new HashMap<Player, String>();

	public void onEnable() {
		ConsoleCommandSender console = this.getServer().getConsoleSender();
		console.sendMessage(Tag + ChatColor.GREEN + " is Enabled!");
		this.getServer().getPluginManager()
				.registerEvents(new PlayerListener(this), this);
		// setupFile writes the full default set only when messages.yml is missing. checkMessages
		// then adds the to_much_lvl key to files that already existed.
		setupFile();
		checkMessages();
	}

	public void onDisable() {
		ConsoleCommandSender console = this.getServer().getConsoleSender();
		console.sendMessage(Tag + ChatColor.GREEN + " is Disabled!");
	}

	/**
	 * Creates the data folder and an empty messages.yml when they are absent.
	 */
	public void setupFile() {
		File pFolder = this.getDataFolder();
		File messages = new File(this.getDataFolder()
				+ File.separator + "messages.yml");

		if (!pFolder.exists()) {
			pFolder.mkdir();
		}
		if (!messages.exists()) {
			try {
				messages.createNewFile();
			} catch (IOException e) {
				ConsoleCommandSender console = this.getServer()
						.getConsoleSender();
				console.sendMessage(Tag
						+ ChatColor.RED
						+ "Something went wrong with the messages.yml file");
			}
			// Runs only for a newly created file, so an existing messages.yml keeps its customised
			// texts.
			setupMessages();
		}
	}

	/**
	 * Deletes any config.yml and loads messages.yml, creating it if needed. It writes the whole
	 * default message set only when no_drink_perm is absent, then saves the file.
	 */
	public void setupMessages() {
		File messages = new File(this.getDataFolder()
				+ File.separator + "messages.yml");
		File config = new File(this.getDataFolder()
				+ File.separator + "config.yml");
		YamlConfiguration cfgFile = null;
		if (config.exists()) {
			config.delete();
		}
		if (!messages.exists()) {
			try {
				messages.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cfgFile = YamlConfiguration.loadConfiguration(messages);
		} else {
			cfgFile = YamlConfiguration.loadConfiguration(messages);
		}
		if (!cfgFile.isSet("no_drink_perm")) {
			cfgFile.set("no_drink_perm",
					"You don\"t have the permissions to fill a bottle!");
			cfgFile.set("no_fill_perm",
					"You don\"t have the permissions to fill a bottle!");
			cfgFile.set("no_cmd_perm",
					"You don\"t have the permissions to use this command!");

			cfgFile.set("no_bottle_in_hand", "Please hold a Glass Bottle!");
			cfgFile.set("no_number_filled_in",
					"please enter a amount of levels!");
			cfgFile.set("lvl_added", "Have fun with your levels!");
			// The two-argument getMessage replaces %l with a number, for example "You filled a
			// bottle with 30 levels!".
			cfgFile.set("lvl_filled", "You filled a bottle with %l levels!");

			cfgFile.set("fake_bottle",
					"You are using a Fake levelBottle, Shame on you!");
			cfgFile.set("invalid_number", "Please enter a number!");
			cfgFile.set("in_creative",
					"You cannot fill this bottle in Creative Mode!");
			cfgFile.set("not_enough_lvl", "You have no more level to store!");
			cfgFile.set("not_enough_room",
					"There is not enough room in your inventory!");
			cfgFile.set("from_console", "You cannot run this command from console!");
			cfgFile.set("file_saved", "Messages saved!");
			cfgFile.set("lucky_fill", "You\"ve just got lucky, we will add some extra EXP levels!");
			cfgFile.set("lvl_spilled", "Ooh no, You spilled some EXP!");
		}
		

		// Kept outside the block above so that older files already containing the other keys still
		// gain this one.
		if (!cfgFile.isSet("to_much_lvl")) {
			cfgFile.set("to_much_lvl", "This bottles aren\"t that big!");
		}
		try {
			cfgFile.save(messages);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads messages.yml, creating it when absent. It adds to_much_lvl if missing, then saves the
	 * file back on every enable.
	 */
	public void checkMessages() {
		File messages = new File(this.getDataFolder()
				+ File.separator + "messages.yml");
		YamlConfiguration cfgFile = null;
		if (!messages.exists()) {
			try {
				messages.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cfgFile = YamlConfiguration.loadConfiguration(messages);
		} else {
			cfgFile = YamlConfiguration.loadConfiguration(messages);
		}
		if (!cfgFile.isSet("to_much_lvl")) {
			cfgFile.set("to_much_lvl", "This bottles aren\"t that big!");
		}
		try {
			cfgFile.save(messages);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// A non-player sender gets the from_console text without the Tag prefix, and nothing else
		// runs for it.
		if (sender instanceof Player == false) {
			String message = getMessage("from_console");
			sender.sendMessage(message);
		}
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Accepts any of the three command names, in any letter case.
			if (cmd.getName().equalsIgnoreCase("SimpleBottler")
					|| cmd.getName().equalsIgnoreCase("SBottler")
					|| cmd.getName().equalsIgnoreCase("SBottle")) {
				if (args.length == 0) {
					player.sendMessage(Tag + ChatColor.GRAY + " - "
							+ ChatColor.GREEN + "HELP");
					player.sendMessage(ChatColor.GREEN + ""
							+ ChatColor.BOLD + "/SBottler fill <amount>"
							+ ChatColor.GRAY + " - " + ChatColor.YELLOW
							+ "Fill a bottle with your level!");
					player.sendMessage(ChatColor.GREEN + ""
							+ ChatColor.BOLD + "/SBottler help"
							+ ChatColor.GRAY + " - " + ChatColor.YELLOW
							+ "Show this screen!");
					player.sendMessage(Tag + " "
							+ this.getDescription().getVersion()
							+ ChatColor.GRAY + " - " + ChatColor.GREEN
							+ "Made by Jordan Hale");
				} else if (args.length == 1 && args[0].equalsIgnoreCase("save")) {
					player.sendMessage(Tag + ChatColor.GRAY + " - "
							+ ChatColor.RED + "Sorry this command is not needed anymore!");
				} else if (args.length >= 1 && args[0].equalsIgnoreCase("fill")) {
					String message;
					// fill needs exactly one amount. With three or more arguments, fill does
					// nothing.
					if (args.length == 1) {
						message = getMessage("no_number_filled_in");
						player.sendMessage(Tag + ChatColor.GRAY + " - "
								+ ChatColor.GREEN + message);
					} else if (args.length == 2) {
						if (player.hasPermission("simplebottler.fill")
								|| player.isOp()) {
							try {
								// A non-numeric amount throws NumberFormatException, which is
								// answered with invalid_number below.
								int level = Integer.parseInt(args[1]);
								int haslevel = player.getLevel();
								// This is the shortfall: asking for 30 levels while holding 18
								// gives 12.
								int tolow = level - haslevel;
								if (player.getItemInHand().getType() == Material.GLASS_BOTTLE) {
									// Only survival and adventure players may fill. Any other mode
									// gets the in_creative message.
									if (player.getGameMode() == GameMode.SURVIVAL
											|| player.getGameMode() == GameMode.ADVENTURE) {
										// Valid amounts are 10 to 50 inclusive.
										if (level >= 10 && level <= 50) {
											if (level <= haslevel) {
												// Levels are taken up front and given back later if
												// the bottles cannot fit.
												player.setLevel((player
														.getLevel() - level));
												ItemStack item = null;
												int prevamount = 0;
												int emptyslots = 0;
												// count free slots and glass bottle stacks, taking the bottles out
												for (ItemStack contents : player
														.getInventory()
														.getContents()) {
													// Each glass-bottle stack is removed from the
													// inventory and counted as a freed slot, and its
													// bottles are added to prevamount. Empty slots are
													// counted too. For example, one stack of 3 bottles
													// plus one empty slot gives emptyslots 2 and
													// prevamount 3.
													if (contents != null) {
														if (contents.getType() == Material.GLASS_BOTTLE) {
															item = contents;
															emptyslots++;
															prevamount += contents
																	.getAmount();
															player.getInventory()
																	.removeItem(
																			item);
														}
													} else if (contents == null) {
														emptyslots++;
													}
												}
												// One bottle becomes the filled potion, so
												// prevamount now counts the bottles left over.
												prevamount--;
												// With only one slot free, the potion fits only if
												// no bottles remain. If bottles remain, the levels
												// are refunded and all bottles, including the one
												// held back, are returned. For example, a lone stack
												// of 5 bottles in an otherwise full inventory leaves
												// 4 over, so 5 bottles come back with a
												// not_enough_room message.
												if (emptyslots == 1) {
													if (prevamount == 0) {
														message = getMessage(
																"lvl_filled",
																level);
														player.sendMessage(Tag
																+ ChatColor.GRAY
																+ " - "
																+ ChatColor.GREEN
																+ message);
														player.getInventory()
																.addItem(xpbottle(level));
													}
													if (prevamount >= 1) {
														player.setLevel(player.getLevel() + level);
														player.getInventory().addItem(new ItemStack(Material.GLASS_BOTTLE, prevamount + 1));
														message = getMessage("not_enough_room");
														player.sendMessage(Tag
																+ ChatColor.GRAY
																+ " - "
																+ ChatColor.GREEN
																+ message);
													}
												}
												int Extra = 0;
												Random rand = new Random();
												// nextInt(30) == 1 gives roughly a one-in-thirty
												// bonus of 1 to 5 extra levels. The lucky_fill text
												// is given the requested level, not the bonus.
												if (emptyslots >= 2 && rand.nextInt(30) == 1) {
													Extra = rand.nextInt(5) + 1;
													message = getMessage("lucky_fill", level);
													player.sendMessage(Tag + ChatColor.GRAY + " - " + ChatColor.YELLOW + message);
													player.playSound(player.getLocation(), Sound.LEVEL_UP, 2, 1);
												}
												// With at least two free slots, both the potion and
												// any leftover bottles can be placed.
												if (emptyslots >= 2) {
													ItemStack previtem = new ItemStack(
															Material.GLASS_BOTTLE,
															prevamount);
													if (prevamount != 0) {
														player.getInventory()
																.addItem(xpbottle(level + Extra));
														player.getInventory()
																.addItem(previtem);
													}
													if (prevamount == 0) {
														player.getInventory()
																.addItem(xpbottle(level + Extra));
													}
													// Reports the level actually stored, including any
													// bonus.
													message = getMessage("lvl_filled", (level + Extra));
													player.sendMessage(Tag
															+ ChatColor.GRAY
															+ " - "
															+ ChatColor.GREEN
															+ message);
												}
											} else if (level > haslevel) {
												// Passes the shortfall for %l. The default
												// not_enough_lvl text has no %l, so the number shows
												// only if the text is customised.
												message = getMessage("not_enough_lvl", tolow);
												player.sendMessage(Tag
														+ ChatColor.GRAY
														+ " - "
														+ ChatColor.GREEN
														+ message);
											}
										} else if (level <= 10) {
											// Reached only for amounts below 10, since 10 passes
											// the range check. It reports how many levels are
											// missing, for example 4 gives 6.
											message = getMessage("not_enough_lvl", (10 - level));
											player.sendMessage(Tag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
										}else if (level >= 50) {
											// Reached for amounts above 50.
											message = getMessage("to_much_lvl");
											player.sendMessage(Tag
													+ ChatColor.GRAY
													+ " - " + ChatColor.GREEN
													+ message);
										}
									} else {
										message = getMessage("in_creative");
										player.sendMessage(Tag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
									}
								} else {
									message = getMessage("no_bottle_in_hand");
									player.sendMessage(Tag + ChatColor.GRAY
											+ " - " + ChatColor.GREEN
											+ message);
								}
							} catch (NumberFormatException ex) {
								message = getMessage("invalid_number");
								player.sendMessage(Tag + ChatColor.GRAY
										+ " - " + ChatColor.RED + message);
							}
						} else {
							message = getMessage("no_fill_perm");
							if (message.contains("\"")) {
								message = message.replace("\"", "'");
							}
							player.sendMessage(Tag + ChatColor.GRAY + " - "
									+ ChatColor.RED + message);
						}
					}
				}
			}
		}
		// Always returns true, so Bukkit never prints the command's usage text.
		return true;
	}

	/**
	 * Loads messages.yml from disk on every call, looks up the key and replaces double quotes with
	 * apostrophes.
	 */
	public String getMessage(String configText) {
		String message = "";
		File messages = new File(this.getDataFolder()
				+ File.separator + "messages.yml");
		YamlConfiguration cfgFile = YamlConfiguration
				.loadConfiguration(messages);
		message = cfgFile.getString(configText);
		if (message.contains("\"")) {
			message = message.replace("\"", "'");
		}
		return message;
	}

	/**
	 * Like the one-argument form, but it replaces %l with the given number and leaves quotes
	 * unchanged.
	 */
	public String getMessage(String configText, int level) {
		String message = "";
		File messages = new File(this.getDataFolder()
				+ File.separator + "messages.yml");
		YamlConfiguration cfgFile = YamlConfiguration
				.loadConfiguration(messages);
		message = cfgFile.getString(configText);
		
		if(message.contains("%l")){
			message = message.replace("%l", level + "");
		}
		return message;
	}

	/**
	 * Builds one potion named "EXP Bottle", which satisfies PlayerListener's "EXP" check. It
	 * carries a level-1 OXYGEN enchantment and a single lore line, for example "25 levels stored!"
	 * for xpbottle(25), which is exactly the format PlayerListener strips and parses.
	 */
	public ItemStack xpbottle(int level) {
		List<String> lore = new ArrayList<String>();
		ItemStack xpbottle = new ItemStack(Material.POTION, 1);
		ItemMeta meta = xpbottle.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "EXP Bottle");
		meta.addEnchant(Enchantment.OXYGEN, 1, false);
		lore.clear();
		lore.add(level + " levels stored!");
		meta.setLore(lore);
		xpbottle.setItemMeta(meta);
		return xpbottle;
	}
}

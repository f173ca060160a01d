/*
 * Plugin entry point: enabling writes the default config and registers SBListener. The
 * SimpleBottler, SBottler and SBottle commands show help, reload the config with "save", or with
 * "fill <amount>" take levels from the player and swap one glass bottle for a potion from
 * xpbottle. SBListener later parses that potion's name and lore back into levels, so the "Level "
 * name and the " EXP stored!" lore text must stay in step across both classes. Player-facing text
 * is read from config keys, and getMessage puts the level count in place of %l.
 */
package me.melleria.SB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleBottler extends JavaPlugin {
	
	/**
	 * Chat prefix put in front of every player message, and used by SBListener as well.
	 */
	public String SBtag = ChatColor.GOLD + "[" + ChatColor.GREEN + "Simple" + ChatColor.YELLOW + "Bottler" + ChatColor.GOLD + "]";
	public String ERROR = ChatColor.GOLD + "[" + ChatColor.GREEN + "Simple" + ChatColor.YELLOW + "Bottler" + ChatColor.GOLD + "]";
	public String INFO = ChatColor.GOLD + "[" + ChatColor.GREEN + "Simple" + ChatColor.YELLOW + "Bottler" + ChatColor.GOLD + "]";
	
	public HashMap<Player, Integer> drinks = new HashMap<Player, Integer>();
	/**
	 * SBListener.getItemLevel reads the values of this map, keyed by player.
	 */
	public HashMap<Player, String> iteminfo = new HashMap<Player, String>();
	
	public void onEnable(){
		saveDefaultConfig();
    	getServer().getConsoleSender().sendMessage(SBtag + ChatColor.GREEN + " is Enabled!");
    	getServer().getPluginManager().registerEvents(new SBListener(this), this);
	}
	
	public void onDisable(){
    	getServer().getConsoleSender().sendMessage( SBtag + ChatColor.GREEN + " is Disabled!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		 if(sender instanceof Player){
			final Player player = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("SimpleBottler") || cmd.getName().equalsIgnoreCase("SBottler") || cmd.getName().equalsIgnoreCase("SBottle")){
				if (args.length == 0) {
					player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + "HELP");
					player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/SBottler fill <amount>" + ChatColor.GRAY + " - " + ChatColor.YELLOW + "Fill a bottle with your levels!");
					player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/SBottler save" + ChatColor.GRAY + " - " + ChatColor.YELLOW + "Saves the config!");
					player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/SBottler help" + ChatColor.GRAY + " - " + ChatColor.YELLOW + "Show this screen!");
					player.sendMessage(SBtag + " " + this.getDescription().getVersion() + ChatColor.GRAY + " - " + ChatColor.GREEN + "Made by Bottlesmith");
				}else if (args.length == 1 && args[0].equalsIgnoreCase("save")){
					// Reloading reads config.yml from disk, so edited messages take effect without
					// a restart; nothing is written back.
					reloadConfig();
				}else if (args.length >= 1 && args[0].equalsIgnoreCase("fill")){
					if (args.length == 1){
						String message = getConfig().getString("no_number_filled_in");
						player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
					}else if (args.length == 2){
						
						if(player.hasPermission("simplebottler.use") || player.hasPermission("simplebottler.fill") || player.isOp()){
							
							try {
      
								int level = Integer.parseInt(args[1]);
								
								int haslevel = player.getLevel();
								// Shortfall used in the not_enough_xp message, e.g. asking for 10
								// levels with 4 gives 6.
								final int tolow = (level - haslevel);

								if(player.getItemInHand().getType() == Material.GLASS_BOTTLE){
      
									if(player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE){
										// Only 1 up to the current level is accepted; zero or a
										// negative amount reaches the else branch, fails its level
										// > haslevel test and sends nothing.
										if(level > 0 && level <= haslevel){
										
											// Levels are taken before inventory space is checked;
											// the one-free-slot branch with leftover bottles gives
											// them back.
											player.setLevel(player.getLevel() - level);

											ItemStack item = null;
											int prevamount = 0;
											int emptyslots = 0;
											
											// Every glass bottle stack is removed and its amount
											// summed; each such stack also counts as a free slot,
											// because removing it empties the slot.
											for(ItemStack getitem : player.getInventory().getContents()) {
											    if(getitem==null){  
											    	emptyslots++;
											    }else if (getitem != null){
											    	if (getitem.getType() == Material.GLASS_BOTTLE){
											    		item = getitem;
											    		emptyslots++;
											    		prevamount = prevamount + getitem.getAmount();
											    		player.getInventory().removeItem(item);
											    	}
											    }
											}
											
											//Gives back bottles if needed 
											prevamount = prevamount-1;
											
											// prevamount now holds the bottles left after one is
											// filled. With a single stack of 3 and no empty slot,
											// emptyslots is 1 and prevamount is 2, so the levels
											// are refunded and all 3 bottles are returned; with
											// one bottle, prevamount is 0 and the potion replaces
											// it.
											if(emptyslots == 1){		
												if(prevamount == 0){
													if(level == 1){
														String message = getMessage("lvl_filled", level);
	
										            		player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
										            }else {
											            String message = getMessage("lvl_filled", level);
											            
											           	player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
												    } 	
								            		player.getInventory().addItem(xpbottle(level));
											    }	
												if(prevamount >= 1){
													player.setLevel(player.getLevel() + level);
													player.getInventory().addItem(new ItemStack(Material.GLASS_BOTTLE, prevamount + 1));
													String message = getConfig().getString("not_enough_room");
													player.sendMessage(SBtag+ ChatColor.GRAY + " - " + ChatColor.GREEN + message);
												} 
											}
											
											// With at least two free slots the potion and the
											// leftover bottles both fit, e.g. a stack of 3 plus
											// one empty slot gives the potion and 2 bottles.
											if(emptyslots >= 2){
												// Built even when prevamount is 0, but it is only
												// added when non-zero.
												ItemStack previtem = new ItemStack(Material.GLASS_BOTTLE,(prevamount));
												if(prevamount != 0){
													player.getInventory().addItem(xpbottle(level));
													player.getInventory().addItem(previtem);
												}
												if(prevamount == 0){
													player.getInventory().addItem(xpbottle(level));
												}
												if(level == 1){
													String message = getMessage("lvl_filled", level);
													
										            player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
												    return true;
												} else {
										            String message = getMessage("lvl_filled", level);
											
									            	player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
												}
												}
											return true;
											}else {
											if(level > haslevel){
												String message = getMessage("not_enough_xp", tolow);
												
								            	player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
											}
										}
									}else {
										String message = getConfig().getString("in_creative");
					                       	player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
									}
								}else{
									String message = getConfig().getString("no_bottle_in_hand");
	            					player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
								}
							}catch ( NumberFormatException ex ){
		            			String message = getConfig().getString("invalid_number");
		            			player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.RED + message);
	            			}
						
						} else {
							String message = getConfig().getString("no_fill_perm");
							if(message.contains("\"")){
	        					message = message.replace("\"", "'");
	        				}
		                	player.sendMessage(SBtag + ChatColor.GRAY + " - " + ChatColor.RED + message);
						}
					}
				}
			}
		}else {
			
			// Console senders get the plain config text, without the prefix.
			String message = getConfig().getString("from_console");
			sender.sendMessage(message);
			
		}
		// Every path that does not return true earlier ends here, and Bukkit then shows the
		// command's usage text from plugin.yml.
		return false;
    }
    
    /**
     * Reads a config message and swaps each %l for the number, e.g. "Filled %l levels" with 5
     * becomes "Filled 5 levels".
     */
    public String getMessage(String configText, int levels){
    	String message = "";
    	message = getConfig().getString(configText);
		if(message.contains("%l")){
			message = message.replace("%l", ""+levels);
		}
    	return message;
    }
	
    /**
     * Builds a single potion whose "Level N" name and "N EXP stored!" first lore line are what
     * SBListener checks and parses when it is drunk.
     */
    public ItemStack xpbottle(int level){
    	List<String> lore = new ArrayList<String>();
    	ItemStack bottle = new ItemStack(Material.POTION, 1);
    	ItemMeta meta = bottle.getItemMeta();
    	
    	meta.setDisplayName("Level " + level);
		// The enchantment makes the potion show the enchantment glint; passing false keeps level 1
		// within the normal limit.
		meta.addEnchant(Enchantment.OXYGEN, 1, false);
		
		lore.clear();
		lore.add(level + " EXP stored!");
		meta.setLore(lore);
		
    	bottle.setItemMeta(meta);
    	return bottle;
    }
    
}

/*
 * Turns a potion made by the fill command back into levels when it is drunk. It reads the first
 * lore line of the consumed item, parses the number in front of " EXP stored!" and adds that many
 * levels if the player has a use or drink permission or is op; otherwise it cancels the drink.
 * Messages and the chat prefix come from the SimpleBottler instance passed in at registration.
 */
package me.melleria.SB;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class SBListener implements Listener {
	SimpleBottler plugin;
	public SBListener(SimpleBottler plugin){
		this.plugin = plugin;
	}
	
    @EventHandler
    public void drinkpots(PlayerItemConsumeEvent event){
    		Player player = event.getPlayer();
    		List<String> getLore = event.getItem().getItemMeta().getLore();
    		int hasLevel = player.getLevel();
    		
    		 if(player.getItemInHand().getType() == Material.POTION){
	    	    	try {
    	    			// Both the item in hand and the consumed item are read; a missing display
    	    			// name or lore text that is not a number throws, the empty catch swallows
    	    			// it, and the potion is drunk with no levels added.
    	    			if(player.getItemInHand().getItemMeta().getDisplayName().contains("Level") && player.getItemInHand().getItemMeta().getLore() != null){
    	    				if(getLore.get(0).contains("EXP stored")){
    	    					// "5 EXP stored!" becomes "5", which parses to 5 and is added to
    	    					// the current level.
    	    					int addLevel = Integer.parseInt(getLore.get(0).replace(" EXP stored!", ""));
    	    					if(player.hasPermission("simplebottler.use") || player.hasPermission("simplebottler.drink") || player.isOp()){
    	    						player.setLevel(hasLevel + addLevel);
    	    						if(addLevel == 1){
    		    						String message = plugin.getConfig().getString("lvl_added");
    	            		        	player.sendMessage(plugin.SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
    		    					}else {
        	    						String message = plugin.getConfig().getString("lvl_added");
        	            		        player.sendMessage(plugin.SBtag + ChatColor.GRAY + " - " + ChatColor.GREEN + message);
        	    					}
    						    }else {
	            					String message = plugin.getConfig().getString("no_drink_perm");
	            					if(message.contains("\"")){
	            						message = message.replace("\"", "'");
	            					}
	                	        	player.sendMessage(plugin.SBtag + ChatColor.GRAY + " - " + ChatColor.RED + message);
	                	        	// Cancelling keeps the bottle in the player's hand, so the
	                	        	// stored levels are not lost.
	                	        	event.setCancelled(true);
            					}
    	    				}else{
    	    					// A "Level" potion whose lore lacks the marker only gets a
    	    					// warning; the drink goes ahead.
    	    					String message = plugin.getConfig().getString("fake_bottle");
    	            			player.sendMessage(plugin.SBtag + ChatColor.GRAY + " - " + ChatColor.RED + message);
    	            		}
    	    			}
    	    		}catch(Exception e){}
	    	     }
    }
    
    /**
     * Each map value is expected to look like "[5 EXP stored!]"; the loop overwrites the result,
     * so the last entry visited wins and an empty map gives 0.
     */
    public int getItemLevel(Player player){
    	int getLevel = 0;
		for (Map.Entry<Player, String> entry : plugin.iteminfo.entrySet()) {
		    String itemlore = "";
			itemlore = entry.getValue();
			itemlore = itemlore.replace("[", "");
			itemlore = itemlore.replace(" EXP stored!]", "");
			getLevel = Integer.parseInt(itemlore);
		}
    	return getLevel;
    }
}

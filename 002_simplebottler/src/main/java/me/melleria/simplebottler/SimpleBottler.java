package me.melleria.simplebottler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.melleria.simplebottler.command.CommandManager;
import me.melleria.simplebottler.entity.Config;
import me.melleria.simplebottler.entity.Messages;
import me.melleria.simplebottler.enums.ConfigKeys;
import me.melleria.simplebottler.enums.MessageKeys;
import me.melleria.simplebottler.event.PlayerListener;
import me.melleria.simplebottler.utils.ColorUtils;
import me.melleria.simplebottler.utils.StringUtils;
import me.melleria.simplebottler.utils.Version;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleBottler extends JavaPlugin {
    private static SimpleBottler instance;
    public Config config;
    public Messages message;
    /**
     * Prefix for console and help lines; its '&' codes are turned into colours only when a message
     * is sent.
     */
    public final String tag = "&6[&aSimple&eBottler&6] &r";

    @Override
    public void onEnable() {
        // Set on every enable; getInstance returns null until this runs.
        instance = this; // Also known as getInstance from anywhere in the plugin! :)

        Version.load();

        // The folder must exist before Config and Messages are built below.
        if (!this.getDataFolder().exists()) // Make sure the plugin folder exists before loading the configs
            this.getDataFolder().mkdir();

        this.config = new Config(this);
        this.message = new Messages(this);

        this.getCommand("SimpleBottler").setExecutor(new CommandManager(this));
        this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);

        sendConsole(String.format("%s&ais enabled", tag));
    }

    @Override
    public void onDisable() {
        sendConsole(String.format("%s&ais disabled", tag));
    }

    /**
     * Builds one glowing potion whose colour comes from LEVEL__COLORS and whose lore records the
     * stored level. The level is not checked here.
     */
    public ItemStack getExpBottle(int level)
    {
        List<String> lore = new ArrayList<>(); // An array which we will feed custom lore in order to turn our boring glass bottle into a full bottle o Xp
        ItemStack bottle = new ItemStack(Material.POTION, 1); // Create a new potion item
        ItemMeta meta = bottle.getItemMeta();

        // Same object as meta, so the colour set through it is applied when meta is set back on
        // the bottle.
        final PotionMeta potionMeta = (PotionMeta) meta;

        Color bottleColor = Color.WHITE; // A default color, hopefully it doesn't have to be used

        // Custom colors :)

        // Make a custom map that can accept different key types
        // We are using a TreeMap because of the sorting
        TreeMap<Object, Object> colorMap = new TreeMap<Object, Object>(
                Collections.reverseOrder(Comparator.comparing((Object key) -> Integer.valueOf((String) key))));
        // Keys are ordered by their number, highest first. The loop takes the first entry whose
        // threshold the level reaches.
        colorMap.putAll(this.config.getMap(ConfigKeys.LEVEL__COLORS));

        // Collects the details of a config error, if any
        Map<String, String> map = new HashMap<>();

        // Any key or value of the wrong type reports one CONFIG_ERROR and stops the loop, so the
        // bottle stays white.
        colorLoop:
        for (Map.Entry<Object, Object> entry : colorMap.entrySet())
        {
            int atLeast = Integer.parseInt((String)entry.getKey()); 

            if (!(entry.getKey() instanceof String)){
                map.put("[CONFIG_SECTION]", String.format("%s.%s (key)", ConfigKeys.LEVEL__COLORS.getConfigName(), entry.getKey()));
                map.put("[TYPE]", "Integer");
            }

            if (!(entry.getValue() instanceof String)){
                map.put("[CONFIG_SECTION]", String.format("%s.%s (value)", ConfigKeys.LEVEL__COLORS.getConfigName(), entry.getKey()));
                map.put("[TYPE]", "String");
            }
            
            // The map is filled only by the type checks above, so it is non-empty only on a config
            // error.
            if (map.size()>0){
                sendError(StringUtils.setInterpolations(
                        this.message.getMessage(MessageKeys.CONFIG_ERROR), map));
                break colorLoop;
            }

            // Thresholds above the level are skipped, for example level 12 passes over a "20"
            // entry.
            if (level < atLeast) continue;

            Color newColor;

            String colorString = (String) entry.getValue();

            // A value starting with '#' is read as hex. Any other value is looked up as a colour
            // name.
            if (colorString.charAt(0) == '#') { // Hex color
                newColor = ColorUtils.hex2Rgb(colorString);
            }
            else { newColor = ColorUtils.fromString(colorString); } // Normal color
            bottleColor = newColor;
            break; // You dont have to continue looping, this will simply take the first color from the top (which should be the Color w/ the highest level requirement)
        }

        potionMeta.setColor(bottleColor);

        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.config.getString(ConfigKeys.BOTTLE_NAME))); // Gets from config

        meta.addEnchant(Enchantment.OXYGEN, 1, false); // enchantment that basically does nothing, used to make the bottle glow :)

        lore.add(String.format("%s levels stored!", level));

        meta.setLore(lore);

        bottle.setItemMeta(meta); // Should apply the custom "meta data" to the bottle (Hard coded lore)
        return bottle; // Return the edited bottle
    }

    public static SimpleBottler getInstance(){ return instance; }

    /**
     * Wraps one message in fixed banner lines so it stands out in the console.
     */
    public void sendError(String message){
        List<String> errorMessages = Arrays.asList(
                String.format("%s&d WE CAUGHT AN ERROR", tag),
                "&d PLEASE SEND THIS ERROR TO THE AUTHOR OF THIS PLUGIN",
                "&d =========={ START ERROR }==========",
                message,
                "&d =========={ END ERROR }=========="
        );

        errorMessages.forEach(this::sendConsole);
    }

    private void sendConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}

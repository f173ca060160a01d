/*
 * Stand-in for the Minecraft server that loads a Bukkit plug-in (no such server is served here).
 * It enables one plug-in, puts one player named "Player" online and runs console lines for them:
 * /<command> [args], console <command> [args], op, deop, xp <levels>, hold <material> [amount],
 * give <material> [amount], swap, gamemode <mode>, drink, inventory, stop.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Imitates the server that hosts a Bukkit plug-in, with one shared online player. main loads the
 * jar through a URL class loader, and enable reads its plugin.yml, builds the main class, then
 * calls init before onEnable. Each standard-input line then goes to run, which changes the
 * player's state or sends "/" and "console" lines through dispatch to the plug-in's matching
 * PluginCommand. The loop ends at "stop" or end of input, and disable then calls onDisable.
 */
public class StandInServer implements Server {
    private final File folder;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final Player player;
    private JavaPlugin plugin;

    /** A server working in this folder, printing to out. */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.console = new ConsoleCommandSender(out);
        this.player = new Player("Player", out);
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stand-in-server.jar <plug-in jar>");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File("."), System.out);
        server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
            // each line is run by the condition
        }
        server.disable();
    }

    /** Loads the plug-in of the plugin.yml that this class loader holds, with the data folder plugins/<name>/, and enables it. */
    public void enable(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            if (yml == null) {
                throw new IllegalArgumentException("no plugin.yml in the plug-in");
            }
            description = new PluginDescriptionFile(yml);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        plugin.init(this, description, new File(plugins, description.getName()));
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Runs one console line; false once the line is "stop". */
    public boolean run(String line) {
        List<String> words = Arrays.asList(line.trim().split("\\s+"));
        String verb = words.get(0).toLowerCase();
        try {
            switch (verb) {
                case "stop":
                    return false;
                case "op":
                case "deop":
                    player.setOp(verb.equals("op"));
                    break;
                case "xp":
                    player.setLevel(Integer.parseInt(words.get(1)));
                    break;
                case "hold":
                    player.getInventory().setItemInMainHand(stack(words));
                    break;
                case "give":
                    player.getInventory().addItem(stack(words));
                    break;
                case "swap":
                    ItemStack mainHand = player.getInventory().getItemInMainHand();
                    player.getInventory().setItemInMainHand(player.getInventory().getItemInOffHand());
                    player.getInventory().setItemInOffHand(mainHand);
                    break;
                case "gamemode":
                    player.setGameMode(GameMode.valueOf(words.get(1).toUpperCase()));
                    break;
                case "drink":
                    drink();
                    break;
                case "inventory":
                    printInventory();
                    break;
                case "console":
                    dispatch(console, words.subList(1, words.size()));
                    break;
                default:
                    if (verb.startsWith("/")) {
                        dispatch(player, words);
                    } else if (!verb.isEmpty()) {
                        out.println("Unknown line: " + line);
                    }
            }
        } catch (RuntimeException e) {
            out.println("Error running \"" + line + "\":");
            e.printStackTrace(out);
        }
        return true;
    }

    private void dispatch(CommandSender sender, List<String> words) {
        String label = words.get(0).replaceFirst("^/", "");
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return;
        }
        command.execute(sender, label, words.subList(1, words.size()).toArray(new String[0]));
    }

    private static ItemStack stack(List<String> words) {
        return new ItemStack(Material.valueOf(words.get(1).toUpperCase()), words.size() > 2 ? Integer.parseInt(words.get(2)) : 1);
    }

    /**
     * The player drinks the held item, the off hand's potion where the main hand holds none: the event is
     * fired, then, unless it was cancelled, the potion turns into one glass bottle.
     */
    private void drink() {
        boolean offHand = player.getInventory().getItemInMainHand().getType() != Material.POTION
                && player.getInventory().getItemInOffHand().getType() == Material.POTION;
        ItemStack held = offHand ? player.getInventory().getItemInOffHand() : player.getInventory().getItemInMainHand();
        // The consume event is fired whatever the player holds, even AIR, unlike a real Bukkit
        // server, which fires PlayerItemConsumeEvent only when a consumable item is used.
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, held);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && held.getType() == Material.POTION) {
            if (offHand) {
                player.getInventory().setItemInOffHand(new ItemStack(Material.GLASS_BOTTLE, 1));
            } else {
                player.getInventory().setItemInMainHand(new ItemStack(Material.GLASS_BOTTLE, 1));
            }
        }
    }

    /** The level, the game mode, each non-empty slot and the off hand: material, amount, display name, lore, potion colour. */
    private void printInventory() {
        out.println("level " + player.getLevel() + ", " + player.getGameMode());
        ItemStack[] slots = player.getInventory().getContents();
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                printStack("slot " + slot, slots[slot]);
            }
        }
        if (player.getInventory().getItemInOffHand().getType() != Material.AIR) {
            printStack("off hand", player.getInventory().getItemInOffHand());
        }
    }

    private void printStack(String place, ItemStack stack) {
        StringBuilder text = new StringBuilder(place + ": " + stack.getType() + " x" + stack.getAmount());
        if (stack.hasItemMeta()) {
            ItemMeta meta = stack.getItemMeta();
            if (meta.hasDisplayName()) {
                text.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
            }
            if (meta.hasLore()) {
                text.append(' ').append(meta.getLore());
            }
            if (meta instanceof PotionMeta && ((PotionMeta) meta).getColor() != null) {
                text.append(String.format(" #%06X", ((PotionMeta) meta).getColor().asRGB()));
            }
        }
        out.println(text);
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public String getBukkitVersion() {
        // This returns a fixed text, unlike a real Bukkit server, which returns its actual Bukkit
        // API version string.
        return "stand-in";
    }
}

/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit;

/** Chat colours; the codes and the translating are bungeecord-chat's. */
public enum ChatColor {
    GOLD, GREEN, YELLOW, GRAY, RED, BOLD;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }

    public static String stripColor(String input) {
        return net.md_5.bungee.api.ChatColor.stripColor(input);
    }
}

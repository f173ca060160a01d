/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

/** The static door to the running server. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static String getBukkitVersion() {
        return server.getBukkitVersion();
    }
}

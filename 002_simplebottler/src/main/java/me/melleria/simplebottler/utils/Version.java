package me.melleria.simplebottler.utils;

import org.bukkit.Bukkit;

public class Version {

    // The version of the running server, read on enable
    private static String bukkitVersion;

    public static void load()
    {
        bukkitVersion = Bukkit.getBukkitVersion();
    }

}

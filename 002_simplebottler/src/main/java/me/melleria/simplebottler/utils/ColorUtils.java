package me.melleria.simplebottler.utils;

import org.bukkit.Color;

public class ColorUtils {

    /**
     * Reads a colour written as "#RRGGBB", such as "#FFFF55"
     */
    public static Color hex2Rgb(String colorStr)
    {
        return Color.fromRGB(
                Integer.parseInt(colorStr.substring(1, 3), 16),
                Integer.parseInt(colorStr.substring(3, 5), 16),
                Integer.parseInt(colorStr.substring(5, 7), 16));
    }

    /**
     * Gives Bukkit's named colour of that name, such as RED or AQUA, or null if there is none
     */
    public static Color fromString(String name)
    {
        try {
            return (Color) Color.class.getField(name.toUpperCase()).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

}

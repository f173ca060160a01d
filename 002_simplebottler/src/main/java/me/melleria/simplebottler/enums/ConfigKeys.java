/*
 * Lists the plugin's config keys, each with a default value that may be a string, number, boolean
 * or level-to-colour map.
 */
package me.melleria.simplebottler.enums;

import java.util.HashMap;

import me.melleria.simplebottler.interfaces.IConfigEnum;

public enum ConfigKeys implements IConfigEnum {
    BOTTLE_NAME("&aEXP Bottle"),

    FILL_MINIMUM(10),
    FILL_MAXIMUM(50),

    LUCKYFILL_ENABLED(true),
    LUCKYFILL_CHANCE(25),
    LUCKYFILL_MAXFILL(5),

    DRINKSPILL_ENABLED(true),
    DRINKSPILL_CHANCE(12),
    DRINKSPILL_MAXSPILL(2),

    LEVEL__COLORS(new HashMap<Integer, String>() {{
        put(10, "#FFFF55");
        put(20, "#D5FF55");
        put(30, "#AAFF55");
        put(40, "#80FF55");
        put(50, "#55FF55");
    }});

    final Object defaultValue;

    ConfigKeys(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getConfigName() {
        // Builds the YAML path by turning "__" into a hyphen before "_" becomes a dot, so
        // LEVEL__COLORS gives "level-colors" and LUCKYFILL_CHANCE gives "luckyfill.chance".
        return this.name().toLowerCase().replace("__", "-").replace("_", ".");
    }
}

/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class PotionMeta extends ItemMeta {
    private Color color;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}

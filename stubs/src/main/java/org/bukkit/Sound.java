/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit;

/** LEVEL_UP is the older plug-ins' name, ENTITY_PLAYER_LEVELUP the newer one's. */
public enum Sound {
    LEVEL_UP, ENTITY_PLAYER_LEVELUP
}

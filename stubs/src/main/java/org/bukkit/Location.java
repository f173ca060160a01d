/* Stand-in for Bukkit's API (the real one is not served here): the stand-in server has no world, so a place holds nothing. */
package org.bukkit;

public class Location {
}

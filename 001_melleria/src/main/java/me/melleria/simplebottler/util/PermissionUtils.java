/*
 * Decides whether a player may act on a permission string: operators and blank strings pass,
 * otherwise holding any one comma-separated node grants access.
 */
package me.melleria.simplebottler.util;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.entity.Player;

public class PermissionUtils {

	public static boolean hasPermission(String permissionString, Player player) {
		if (player.isOp()) {
			return true;
		}
		if (permissionString == null || StringUtils.isBlank(permissionString)){
			return true;
		}
		if (permissionString.contains(",")) {
			// Each entry is checked exactly as written, with spaces kept.
			for (String permission : permissionString.split(",")) {
				if (player.hasPermission(permission)) {
					return true;
				}
			}
		}
		if (player.hasPermission(permissionString)) {
			return true;
		}
		return false;
	}

}

// Bukkit stand-in: chat colours.
package org.bukkit;

public enum ChatColor {
	RED, AQUA, GREEN;

	@Override
	public String toString() {
		return "\u00a7" + "cba".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char altColorChar,
			String text) {
		// Only lowercase codes are translated here, while Bukkit also takes uppercase ones and
		// lowercases them.
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
	}
}

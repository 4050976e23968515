// Bukkit stand-in: sounds.
package org.bukkit;

public enum Sound {
	LEVEL_UP
}

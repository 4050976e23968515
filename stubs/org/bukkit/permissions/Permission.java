// Bukkit stand-in: a permission; ops hold them all.
package org.bukkit.permissions;

public class Permission {
	public Permission(String name) {
	}
}

// Bukkit stand-in: block materials.
package org.bukkit;

public enum Material {
	/**
	 * Only three materials exist, so getMaterial gives null for any other name.
	 */
	STONE, GOLD_ORE, DIAMOND_ORE;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}

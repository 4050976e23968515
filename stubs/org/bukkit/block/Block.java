// Bukkit stand-in: block.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();
}

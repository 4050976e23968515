/*
 * Pays out a configured console command when a player breaks the configured block while the shared
 * mrEnabled flag is on, then stops until /mrtoggle resets the counter. The reward text, block
 * name, message and sound setting are read from the plugin config on each break, with %player%
 * replaced by the breaker's name.
 */
package me.velridor.weeklyreward;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class PlayerListener implements Listener {
	/**
	 * Shared by all players: once one reward has been dispatched, no further break is checked
	 * until mrtoggle re-enables and resets it to 0.
	 */
	public static int countOfEvent;
	public static boolean mrEnabled = false;
	private final Main plugin;

	public PlayerListener(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;

	}

	@EventHandler
	public void BreakBlock(BlockBreakEvent e) {

		if (countOfEvent < 1) {

			final Player p = e.getPlayer();
			Block b = e.getBlock();
			String item = plugin.getConfig().getString("reward.material");
			final String reward = plugin.getConfig()
					.getString("reward.command");
			final String withPlayer = reward.replaceAll("%player%",
					p.getName());
			String prefix = plugin.getConfig().getString("plugin.prefix");
			String message = plugin.getConfig().getString("reward.message")
					.replaceAll("%player%", p.getName());
			boolean playSound = plugin.getConfig().getBoolean(
					"reward.playSound");
			// Both halves require mrEnabled, so this passes exactly when mrEnabled is true,
			// whatever enableOnDefault holds.
			if (mrEnabled && Main.enableOnDefault == false
					|| Main.enableOnDefault && mrEnabled) {
				// An unknown reward.material makes getMaterial return null, so no block type
				// matches it.
				if (b.getType() == Material.getMaterial(item)) {
					// never run a reward command that would op the player
					if (!withPlayer.contains("op " + p.getName())) {
						Bukkit.getServer().dispatchCommand(
								Bukkit.getServer().getConsoleSender(),
								withPlayer);
						++countOfEvent;

					}
					// The sound and broadcast run even when the command was skipped, and they do
					// not advance the counter.
					if (playSound) {
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
					}
					// An empty reward.message suppresses the broadcast.
					if (message.length() > 0) {
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes(
								'&', prefix)
								+ " "
								+ ChatColor.translateAlternateColorCodes('&',
										message));
					}
				}
			}
		}
	}
}

/*
 * Bukkit plugin entry point that prepares the configuration, registers the block-break listener
 * and a permission on enable, and handles the mr commands. The commands edit the reward command
 * and block in config.yml, flip the shared static PlayerListener.mrEnabled flag, or reload the
 * file. The listener reads the same config keys on every break, so saved changes apply to the next
 * break without a restart.
 */
package me.velridor.weeklyreward;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	PluginDescriptionFile pdfFile = this.getDescription();

	private static Main plugin;

	public static Main getPlugin() {
		return plugin;
	}

	public final Logger logger = Logger.getLogger("Minecraft");
	public Permission mrUse = new Permission("minereward.use");
	public static boolean enableOnDefault;

	@Override
	public void onEnable() {
		// Set first so that getPlugin() returns this instance to anything that runs during the
		// rest of startup.
		plugin = this;
		logger.info(pdfFile.getName() + " " + pdfFile.getVersion() + " enabled");
		// Both flags start from the same key. mrEnabled is the one that mrtoggle flips, while
		// enableOnDefault keeps its startup value through commands and reloads.
		enableOnDefault = this.getConfig()
				.getBoolean("plugin.enableOnDefault");
		PlayerListener.mrEnabled = this.getConfig().getBoolean(
				"plugin.enableOnDefault");
		this.ConfigStuff();
		// The constructor registers the listener itself, so no reference is kept here.
		new PlayerListener(this);
		this.getServer().getPluginManager().addPermission(mrUse);

	}

	@Override
	public void onDisable() {
		logger.info(pdfFile.getName() + " " + pdfFile.getVersion() + " disabled");
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Every command below sits behind this single permission check.
		if (!sender.hasPermission("minereward.use"))
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					this.getConfig().getString("plugin.prefix"))
					+ ChatColor.RED + " Insufficient Permissions");
		else {
			if (cmd.getName().equalsIgnoreCase("mrsetprize")) {
				// Each argument is followed by a space, so "give %player% diamond 1" is stored
				// with a trailing space. With no arguments the loop never runs, nothing is saved
				// and the message shows only "/".
				String allArgs = "";
				for (int i = 0; i < args.length; i++) {
					allArgs += args[i] + " ";
					// Saving inside the loop writes the file once per argument, and only the last
					// write holds the full string.
					this.getConfig().set("reward.command", allArgs);
					this.getConfig().options().copyHeader(true);
					this.saveConfig();
				}
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						this.getConfig().getString("plugin.prefix"))
						+ ChatColor.AQUA + " Prize set to: /" + allArgs);

			}
			if (cmd.getName().equalsIgnoreCase("mrsetblock")) {
				if (args.length > 0) {
					// Upper-cased because the listener looks the name up with
					// Material.getMaterial, which uses enum-style names such as DIAMOND_ORE.
					this.getConfig().set("reward.material",
							args[0].toUpperCase());
					this.getConfig().options().copyHeader(true);
					this.saveConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes(
							'&', this.getConfig().getString("plugin.prefix"))
							+ ChatColor.AQUA
							+ " Lucky block set to: "
							+ args[0].toUpperCase());

				} else
					sender.sendMessage(ChatColor.translateAlternateColorCodes(
							'&', this.getConfig().getString("plugin.prefix"))
							+ ChatColor.RED
							+ " Missing/Invalid Argument, usage: /mrsetblock <MATERIAL>");
			}
			if (cmd.getName().equalsIgnoreCase("mrtoggle")) {
				if (!PlayerListener.mrEnabled) {
					PlayerListener.mrEnabled = true;
					sender.sendMessage(ChatColor.translateAlternateColorCodes(
							'&', this.getConfig().getString("plugin.prefix"))
							+ ChatColor.GREEN + " MineReward Enabled!");
					// Resetting the counter lets the listener pay out one more reward, since it
					// stops after the first one.
					PlayerListener.countOfEvent = 0;
				} else {
					PlayerListener.mrEnabled = false;
					sender.sendMessage(ChatColor.translateAlternateColorCodes(
							'&', this.getConfig().getString("plugin.prefix"))
							+ ChatColor.RED + " MineReward Disabled!");
				}

			}
			if (cmd.getName().equalsIgnoreCase("mrreload")) {
				// Rereads config.yml from disk, but the two enable flags set in onEnable are not
				// read again.
				RConfig();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						this.getConfig().getString("plugin.prefix"))
						+ ChatColor.GREEN + " Reloaded configuration file!");

			}
			if (cmd.getName().equalsIgnoreCase("mr")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						this.getConfig().getString("plugin.prefix"))
						+ " "
						+ ChatColor.RED
						+ "Available commands: /mrsetprize, /mrsetblock, /mrtoggle, /mrreload");

			}

		}
		// Returning true for every command means Bukkit never shows the registered usage text.
		return true;
	}

	public void RConfig() {
		reloadConfig();
	}

	public void ConfigStuff() {
		// Bundled defaults fill in keys that are missing from the user's file. The default file is
		// written only when none exists, so existing edits are kept.
		this.getConfig().options().copyDefaults(true);
		this.getConfig().options().copyHeader(true);
		if (!new File(this.getDataFolder(), "config.yml").exists())
			saveDefaultConfig();
	}

}

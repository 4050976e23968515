// Bukkit stand-in: the host server; see README.md.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
		getConsoleSender().op = true;
		plugin = (JavaPlugin) Class.forName(
				new PluginDescriptionFile().getMain()).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine()
				&& !(line = in.nextLine()).equals("stop");)
			server.run(line);
		server.plugin.onDisable();
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ", 3);
		if (words[0].equals("break"))
			pluginManager.callEvent(new BlockBreakEvent(() -> Material
					.getMaterial(words[2]), getPlayer(words[1])));
		else if (words[0].equals("as"))
			dispatchCommand(getPlayer(words[1]), words[2]);
		else
			dispatchCommand(getConsoleSender(), line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	private Player getPlayer(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public Player getConsoleSender() {
		return getPlayer("console");
	}

	public void dispatchCommand(Player sender, String line) {
		String[] words = line.split(" ");
		// Plugin commands skip the permission check Bukkit makes, and a false result sends only
		// "/" plus the name, not the usage text from plugin.yml.
		if (plugin.getDescription().getCommands().containsKey(words[0])) {
			if (!plugin.onCommand(sender, () -> words[0], words[0],
					Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage("/" + words[0]);
		} else {
			// Other lines are only printed, and op is the one command acted on.
			System.out.println("[server] ran " + line);
			if (words[0].equals("op"))
				getPlayer(words[1]).op = true;
		}
	}
}

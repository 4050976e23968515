// Bukkit stand-in: a player or the console; ops hold every permission.
package org.bukkit.entity;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	public boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Object getLocation() {
		// Always null here, while Bukkit returns the player's location.
		return null;
	}

	public void playSound(Object location, Sound sound, float volume,
			float pitch) {
		sendMessage("sound " + sound);
	}
}

// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player {
	private final String name;
	// Set by the stand-in server.
	public boolean online;
	public Player killer;

	public Player(String name) {
		this.name = name;
	}

	public UUID getUniqueId() {
		// The UUID comes from the bare name, unlike Bukkit's account-based ids.
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public Player getKiller() {
		return killer;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}

// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	final List<Player> players = new ArrayList<>();

	public List<Player> getPlayers() {
		return players;
	}
}

// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static List<World> getWorlds() {
		return List.of(server.world);
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	/**
	 * Only prints to standard output; Bukkit also messages online players.
	 */
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}
}

// Stand-in for a Minecraft server: loads the plug-in named in plugin.yml, fires events from console lines.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final World world = new World();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.load(new File(folder, "plugins/" + yml.get("name")));
		plugin.onEnable();
	}

	public Player player(String name) {
		// Any name gives a new offline player, while Bukkit.getPlayer gives null for names not
		// online.
		return players.computeIfAbsent(name, Player::new);
	}

	// Runs one console line; false once the server has stopped.
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		Player p = words.length > 1 ? player(words[words.length - 1]) : null;
		switch(words[0]) {
		case "join":
			pluginManager.callEvent(new PlayerLoginEvent(p));
			p.online = true;
			world.players.add(p);
			pluginManager.callEvent(new PlayerJoinEvent(p));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(p));
			p.online = false;
			world.players.remove(p);
			break;
		case "kill":
			p.killer = player(words[1]);
			// a kill goes on as a death with a killer
		case "die":
			PlayerDeathEvent event = new PlayerDeathEvent(p, p.getName() + (p.killer == null ? " died" : " was slain by " + words[1]));
			pluginManager.callEvent(event);
			p.killer = null;
			if(event.getDeathMessage() != null) {
				System.out.println(event.getDeathMessage());
			}
			break;
		// Ticks pass only on this command, not twenty a second as on a real server.
		case "tick":
			for(int i = Integer.parseInt(words[1]); i > 0; i--) {
				scheduler.tick();
			}
			break;
		case "stop":
			plugin.onDisable();
			return false;
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while(server.run(in.hasNextLine() ? in.nextLine() : "stop"));
	}
}

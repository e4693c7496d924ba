/*
 * Main plugin class for a per-player combat rating. On enable it writes default config keys,
 * registers the login, logout and death listeners and, if enabled, schedules a repeating save. On
 * disable it writes each cached online rating to the player's profile file. Ratings live in
 * ELOHandler's static map while players are online and in profile files otherwise, and getRating
 * and setRating choose between the two by online state.
 */
package me.galrelio.plugins.pr;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import me.galrelio.plugins.pr.elo.ELOHandler;
import me.galrelio.plugins.pr.file.Profiles;
import me.galrelio.plugins.pr.listeners.PlayerDeathListener;
import me.galrelio.plugins.pr.listeners.PlayerLoginListener;
import me.galrelio.plugins.pr.listeners.PlayerLogoutListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerRating extends JavaPlugin {
	
	/**
	 * Plain prefix for console log lines; gtag is the colored variant shown to players in chat.
	 */
	public String ctag = "[Player Rating System] ";
	public String gtag = ChatColor.GOLD + "[" + ChatColor.RED + "Player Rating System" + ChatColor.GOLD + "] " + ChatColor.RESET;
	
	
	private boolean AUTOSAVE_ENABLED;
	
	
	public void log(Level lvl, String str) {
		Bukkit.getLogger().log(lvl, str);
	}
	
	public void log(String str) {
		log(Level.INFO, str);
	}
	
	/**
	 * Gathers players from every loaded world into a new list and returns it read-only.
	 */
	private List<Player> getOnlinePlayers() {
		List<Player> player_list = Lists.newArrayList();
		for(World world : Bukkit.getWorlds()) {
			player_list.addAll(world.getPlayers());
		}
		return Collections.unmodifiableList(player_list);
	}
	
	/**
	 * For a cached online player returns the cached rating, where setRating writes it. Else it is
	 * read from the profile file.
	 */
	public static int getRating(Player p) {
		if(p.isOnline() && ELOHandler.getCE().containsKey(p.getUniqueId())) {
			return ELOHandler.getCE().get(p.getUniqueId());
		}
		Profiles pFile = new Profiles(p.getUniqueId());
		return pFile.getPlayerConfig().getInt("RATING");
	}
	
	/**
	 * Online players are written only to the cache, which reaches the file through autosave,
	 * logout or disable; offline players are written straight to their profile file.
	 */
	public static void setRating(Player p, int i) {
		if(p.isOnline()) {
			ELOHandler.getCE().remove(p.getUniqueId());
			ELOHandler.getCE().put(p.getUniqueId(), i);
		} else {
			Profiles pFile = new Profiles(p.getUniqueId());
			pFile.getPlayerConfig().set("RATING", i);
			pFile.savePlayerConfig();
		}
		
	}
	
	public static int calculateRatings(Player killer, Player killed) {
		
		int difference;
		
		// Base gain of 15, adjusted by 5% of the rating gap, clamped to 1..30
		int baseGain = 15;
		int ratingGap = getRating(killed) - getRating(killer);
		
		// Integer division truncates toward zero. Killer 1200 against victim 1400 gives a gap of
		// 200 and 15 + 1000/100 = 25. A gap of -30 gives -150/100 = -1, so 14.
		difference = (baseGain + ((ratingGap * 5) / 100));
		
		// A gap of 400 gives 35, capped to 30. A gap of -400 gives -5, raised to 1, so a kill
		// always moves at least one point.
		if(difference > 30) {
			difference = 30;
		} else if(difference <= 0) {
			difference = 1;
		}
		
		return difference;
	}
	
	public void autosave() {
		// The delay is in seconds, multiplied by 20 to get server ticks. The default of 300 saves
		// every 6000 ticks, and the first run comes 5 ticks after scheduling.
		int delay = getConfig().getInt("Configuration.Auto-Save-Delay");
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				log(ctag + "Auto-saving Player Ratings...");
				
				// Players with no cache entry are skipped because there is no cached rating to
				// write.
				for(Player player : getOnlinePlayers()) {
					if(!ELOHandler.getCE().containsKey(player.getUniqueId())) {
						continue;
					}
					Profiles pFile = new Profiles(player.getUniqueId());
					pFile.getPlayerConfig().set("RATING", ELOHandler.getCE().get(player.getUniqueId()));
					pFile.savePlayerConfig();
				}
				
				log(ctag + "Auto-saving Player Ratings Complete!");
			}
			
		}, 5, (delay * 20));
	}
	
	public void loadConfig() {
		// copyDefaults makes saveConfig write the defaults below for any missing key, while
		// keeping values already set.
		getConfig().options().copyDefaults(true);
		
		getConfig().addDefault("Configuration.Death-Messages-Enabled", true);
		getConfig().addDefault("Configuration.Login-Messages-Enabled", true);
		getConfig().addDefault("Configuration.Perform-Rating-Changes", true);
		getConfig().addDefault("Configuration.Auto-Save-Enabled", true);
		getConfig().addDefault("Configuration.Auto-Save-Delay", 300);
		
		saveConfig();
	}
	
	
	/**
	 * Created along with the plugin instance, before onEnable runs; listeners reach the cache
	 * through getEH.
	 */
	public ELOHandler EH = new ELOHandler(this);
	
	public ELOHandler getEH() {
		return EH;
	}

	
	public void init() {
		log(ctag + "Loading...");
		
		// Config file creation.
		loadConfig();
		// Read after loadConfig, so a missing key falls back to the default of true.
		AUTOSAVE_ENABLED = getConfig().getBoolean("Configuration.Auto-Save-Enabled");
				
		// Event registration.
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerLoginListener(this), this);
		pm.registerEvents(new PlayerLogoutListener(this), this);
		pm.registerEvents(new PlayerDeathListener(this), this);
		
		log(ctag + "Current Configuration Found: ");
		log(ctag + "Death Messages Enabled? " + getConfig().getBoolean("Configuration.Death-Messages-Enabled"));
		log(ctag + "Login Messages Enabled? " + getConfig().getBoolean("Configuration.Login-Messages-Enabled"));
		log(ctag + "Rating Changes Enabled? " + getConfig().getBoolean("Configuration.Perform-Rating-Changes"));
		log(ctag + "Auto-Save Enabled? " + getConfig().getBoolean("Configuration.Auto-Save-Enabled"));
		if(AUTOSAVE_ENABLED) {
			autosave();
			log("Auto-Save Delay: " + getConfig().getInt("Configuration.Auto-Save-Delay"));
		}
		
		
		log(ctag + "Loaded.");
	}
	
	public void deinit() {
		log(ctag + "Unloading...");
		
		// Saves each online cached rating, so changes since the last autosave survive a stop or
		// reload.
		for(Player player : getOnlinePlayers()) {
			getEH().decacheELO(player);
		}
		
		
		log(ctag + "Unloaded.");
	}
	
	
	public void onEnable() {
		init();
	}
	
	public void onDisable() {
		deinit();
	}

}

/*
 * Prepares a player's profile file and cache entry at login, then on join shows the player their
 * rating if login messages are enabled.
 */
package me.galrelio.plugins.pr.listeners;

import me.galrelio.plugins.pr.PlayerRating;
import me.galrelio.plugins.pr.file.Profiles;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {
	
	PlayerRating pl;
	
	public PlayerLoginListener(PlayerRating pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		Profiles profile = new Profiles(p.getUniqueId());
		// The profile is created, given defaults and saved before cacheELO reads RATING from it.
		// Because login comes before join, onJoin's getRating finds the cache entry.
		profile.createPlayerConfig();
		profile.createPlayerDefaults();
		profile.savePlayerConfig();
		
		pl.getEH().cacheELO(p);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(pl.getConfig().getBoolean("Configuration.Login-Messages-Enabled")) {
			p.sendMessage(pl.gtag + ChatColor.YELLOW + "Current Rating: " + ChatColor.RED + PlayerRating.getRating(p));
		}
		
	}

}

/*
 * On quit, writes the player's cached rating back to their profile file; the cache entry stays for
 * their next login.
 */
package me.galrelio.plugins.pr.listeners;

import me.galrelio.plugins.pr.PlayerRating;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLogoutListener implements Listener {
	
	PlayerRating pl;
	
	public PlayerLogoutListener(PlayerRating pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onLogout(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		pl.getEH().decacheELO(p);
	}

}

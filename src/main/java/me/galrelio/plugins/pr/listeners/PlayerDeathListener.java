/*
 * Moves rating points from victim to killer when one player kills another, and can replace the
 * vanilla death message with a broadcast of the points.
 */
package me.galrelio.plugins.pr.listeners;

import me.galrelio.plugins.pr.PlayerRating;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
	
	PlayerRating pl;
	
	public PlayerDeathListener(PlayerRating pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player pdead = e.getEntity();
		Player pkiller = e.getEntity().getKiller();
		
		// getKiller is null for deaths not caused by a player, which fails the instanceof test and
		// skips everything.
		if(pdead instanceof Player && pkiller instanceof Player) {
			// One difference is computed from the ratings before either change, so the killer
			// gains exactly what the victim loses.
			int difference = PlayerRating.calculateRatings(pkiller, pdead);
			
			if(pl.getConfig().getBoolean("Configuration.Perform-Rating-Changes")) {
				PlayerRating.setRating(pkiller, PlayerRating.getRating(pkiller) + difference);
				PlayerRating.setRating(pdead, PlayerRating.getRating(pdead) - difference);
			}
			
			if(pl.getConfig().getBoolean("Configuration.Death-Messages-Enabled")) {
				// The default message is cleared so only the broadcast shows. The broadcast shows
				// the difference even when rating changes are off.
				e.setDeathMessage(null);
				Bukkit.broadcastMessage(ChatColor.RED + pkiller.getName() + ChatColor.GOLD + "(" + ChatColor.GREEN + "+" + difference + ChatColor.GOLD + ") " + ChatColor.YELLOW + " has slain " + ChatColor.RED + pdead.getName() + ChatColor.GOLD + "(" + ChatColor.RED + "-" + difference + ChatColor.GOLD + ")");
			}
			
		}
	}
	

}

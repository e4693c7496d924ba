/*
 * Holds the in-memory rating cache: a static map from player UUID to rating, shared by every
 * instance. It moves ratings between that map and the profile files on login and logout.
 */
package me.galrelio.plugins.pr.elo;

import java.util.HashMap;
import java.util.UUID;

import me.galrelio.plugins.pr.PlayerRating;
import me.galrelio.plugins.pr.file.Profiles;

import org.bukkit.entity.Player;

public class ELOHandler {
	
	PlayerRating pl;
	
	public ELOHandler(PlayerRating pl) {
		this.pl = pl;
	}
	
	private static HashMap<UUID, Integer> CACHED_ELO = new HashMap<UUID, Integer>();
	
	public static HashMap<UUID, Integer> getCE() {
		return CACHED_ELO;
	}

	public void flush() {
		getCE().clear();
	}
	
	/**
	 * The file is always read, but an existing entry is kept, so a cached rating not yet saved is
	 * not replaced by the older file value.
	 */
	public void cacheELO(Player p) {
		Profiles pFile = new Profiles(p.getUniqueId());
		int rating = pFile.getPlayerConfig().getInt("RATING");
		
		if(!getCE().containsKey(p.getUniqueId())) {
			getCE().put(p.getUniqueId(), rating);
		}
	}
	
	
	/**
	 * An uncached player, as after a reload, is skipped: the file holds the rating. The entry
	 * stays in the map.
	 */
	public void decacheELO(Player p) {
		if(!getCE().containsKey(p.getUniqueId())) {
			return;
		}
		Profiles pFile = new Profiles(p.getUniqueId());
		pFile.getPlayerConfig().set("RATING", getCE().get(p.getUniqueId()));
		pFile.savePlayerConfig();
	}
	
	

}

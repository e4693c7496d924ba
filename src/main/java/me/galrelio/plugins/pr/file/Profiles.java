package me.galrelio.plugins.pr.file;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.galrelio.plugins.pr.PlayerRating;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One player's profile: profiles/<uuid>.yml in the plugin's data folder.
 */
public class Profiles {
	
	private File pFile;
	private FileConfiguration pConfig;
	
	public Profiles(UUID uuid) {
		pFile = new File(JavaPlugin.getPlugin(PlayerRating.class).getDataFolder(), "profiles" + File.separator + uuid + ".yml");
		pConfig = YamlConfiguration.loadConfiguration(pFile);
	}
	
	public FileConfiguration getPlayerConfig() {
		return pConfig;
	}
	
	public void createPlayerConfig() {
		if(!pFile.exists()) {
			try {
				pFile.getParentFile().mkdirs();
				pFile.createNewFile();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A new player starts at 1000. With copyDefaults set, a rating already in the file is kept.
	 */
	public void createPlayerDefaults() {
		pConfig.addDefault("RATING", 1000);
		pConfig.options().copyDefaults(true);
	}
	
	public void savePlayerConfig() {
		try {
			pConfig.save(pFile);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

}

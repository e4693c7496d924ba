// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
	private File dataFolder;
	private FileConfiguration config;

	// Called by the stand-in server, in place of a plug-in loader.
	public final void load(File dataFolder) {
		this.dataFolder = dataFolder;
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		PLUGINS.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		// Returns null for a class never loaded; Bukkit throws instead.
		return type.cast(PLUGINS.get(type));
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(new File(dataFolder, "config.yml"));
		} catch(IOException e) {
			// Bukkit logs this failure instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();
}

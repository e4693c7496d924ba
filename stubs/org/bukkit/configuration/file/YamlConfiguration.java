// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try(FileReader reader = new FileReader(file)) {
			Map<String, Object> map = new Yaml().load(reader);
			if(map != null) {
				config.root = map;
			}
		} catch(IOException e) {
			// A missing file is an empty configuration.
		}
		return config;
	}
}

// Stand-in for Bukkit's configuration: a YAML map with dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	Map<String, Object> map = new LinkedHashMap<>();

	Object get(String path) {
		Object o = map;
		for(String key : path.split("\\.")) {
			o = o instanceof Map<?, ?> m ? m.get(key) : null;
		}
		return o;
	}
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for(int i = 0; i < keys.length - 1; i++) {
			m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		if(value instanceof ItemStack item) {
			value = new LinkedHashMap<>(Map.of("type", item.getType().name()));
			((Map<String, Object>) value).put("amount", item.getAmount());
		}
		if(value == null) {
			m.remove(keys[keys.length - 1]);
		} else {
			m.put(keys[keys.length - 1], value instanceof FileConfiguration section ? section.map : value);
		}
	}
	public FileConfiguration getConfigurationSection(String path) {
		if(!(get(path) instanceof Map m)) {
			return null;
		}
		FileConfiguration section = new FileConfiguration();
		section.map = m;
		return section;
	}
	public Set<String> getKeys(boolean deep) {
		// deep is ignored: only top-level keys come back, while Bukkit also lists nested paths
		// when it is true.
		return map.keySet();
	}
	public ItemStack getItemStack(String path) {
		Map<String, Object> m = (Map<String, Object>) get(path);
		// A missing path throws here; Bukkit returns null.
		return new ItemStack(Material.valueOf((String) m.get("type")), (Integer) m.get("amount"));
	}
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	public String getString(String path) {
		return (String) get(path);
	}
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dump(map));
	}
}

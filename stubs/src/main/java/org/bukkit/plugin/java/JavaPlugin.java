// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
	public File folder;
	FileConfiguration config;

	public void onEnable() {
	}
	public File getDataFolder() {
		return folder;
	}
	public FileConfiguration getConfig() {
		// Defaults from the jar's config.yml are not merged in as Bukkit does.
		return config != null ? config : (config = YamlConfiguration.loadConfiguration(new File(folder, "config.yml")));
	}
	public void saveDefaultConfig() {
		try {
			folder.mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(folder, "config.yml").toPath());
		} catch(IOException e) {
		}
	}
	public Command getCommand(String name) {
		return Bukkit.commands.get(name);
	}
}

/*
 * Starts the plugin by writing the default config, binding its three commands and registering two
 * listeners. It also gives the message and per-player YAML file helpers that those classes call.
 */
package me.TordaRen.chest;

import java.io.File;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public void onEnable() {
		saveDefaultConfig();
		// One Chest object both handles two commands and listens for events, so both paths run on
		// the same instance.
		Chest chest = new Chest(this);
		getCommand("chest").setExecutor(chest);
		getCommand("clearchest").setExecutor(chest);
		getCommand("updateallchests").setExecutor(new UpdateChests(this));
		Bukkit.getPluginManager().registerEvents(chest, this);
		Bukkit.getPluginManager().registerEvents(new Listeners(this), this);
	}
	public void send(CommandSender sender, String key, String... args) {
		// Only the first extra argument replaces {0}; with no extra argument, {0} becomes empty.
		sender.sendMessage(getConfig().getString(key).replace("{0}", args.length > 0 ? args[0] : ""));
	}
	public File playerData(String uuid) {
		return new File(getDataFolder(), "players/" + uuid + ".yml");
	}
	public File playerData(OfflinePlayer player) {
		return playerData(player.getUniqueId().toString().replace("-", ""));
	}
	public FileConfiguration playerFile(String uuid) {
		return YamlConfiguration.loadConfiguration(playerData(uuid));
	}
	public FileConfiguration playerFile(OfflinePlayer player) {
		return YamlConfiguration.loadConfiguration(playerData(player));
	}
}

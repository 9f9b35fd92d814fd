/*
 * Migrates chest files from the "chests" directory of a sibling plugin folder into this plugin's
 * per-player files. Each file name minus ".chest.yml" is resolved to a UUID through UUIDLibrary.
 * Its items section is copied under "items" in the new file, and the old file is deleted once the
 * save succeeds.
 */
package me.TordaRen.chest;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class UpdateChests implements CommandExecutor {
	private Main plugin;
	public UpdateChests(Main plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("updateallchests")) {
			if(sender.hasPermission("easychests.update")) {
				String path = plugin.getDataFolder().getAbsolutePath();
				// Cuts the last path element to reach the plugins directory, so plugins/X becomes
				// plugins.
				String plugins = path.substring(0, path.lastIndexOf(File.separator));
				File chests = new File(plugins + File.separator + "AlphaChest", "chests");
				plugin.send(sender, "updating-alphachest");
				if(chests.exists()) {
					for(File file : chests.listFiles()) {
						YamlConfiguration old = YamlConfiguration.loadConfiguration(file);
						String name = file.getName().replace(".chest.yml", "");
						String uuid = UUIDLibrary.getUUIDFromName(name);
						// Names that resolve to no UUID are skipped, and their files stay in
						// place.
						if(uuid != null) {
							FileConfiguration fc = plugin.playerFile(uuid);
							fc.set("items", old.getConfigurationSection("items"));
							try {
								fc.save(plugin.playerData(uuid));
								// The delete is reached only if save did not throw, so a failed
								// save keeps the source file.
								file.delete();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Prints each migrated name to the server console.
							System.out.println(name);
						}
					}
				}
				plugin.send(sender, "updated-alphachest");
			} else {
				plugin.send(sender, "no-permission");
			}
		}
		return true;
	}
}

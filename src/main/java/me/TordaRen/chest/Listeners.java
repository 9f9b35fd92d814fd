/*
 * On death, checks whether the player's file has stored items. Depending on the clear-death and
 * drop-death config flags and their bypass permissions, it either deletes the file, or drops every
 * stored item at the death spot and then deletes it.
 */
package me.TordaRen.chest;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class Listeners implements Listener {
	private Main plugin;
	public Listeners(Main plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		FileConfiguration fc = plugin.playerFile(event.getEntity());
		if(fc.getConfigurationSection("items") != null) {
			// clear-death wins: it deletes the file and returns before drop-death is checked, so
			// no items drop.
			if(plugin.getConfig().getBoolean("clear-death")) {
				if(!event.getEntity().hasPermission("easychests.cleardeath.bypass")) {
					plugin.playerData(event.getEntity()).delete();
					return;
				}
			}
			if(plugin.getConfig().getBoolean("drop-death")) {
				if(!event.getEntity().hasPermission("easychests.dropdeath.bypass")) {
					// Every stored slot is dropped before the file is deleted, so the items end up
					// in the world.
					for(String s : fc.getConfigurationSection("items.").getKeys(false)) {
						ItemStack i = fc.getItemStack("items." + s);
						event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), i);
					}
					plugin.playerData(event.getEntity()).delete();
				}
			}
		}
	}
}

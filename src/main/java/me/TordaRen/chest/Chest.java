/*
 * Gives each player a 54-slot virtual chest, kept under "items" in a per-player file supplied by
 * Main, which the chest command opens and clearchest wipes. loadInventory builds the inventory
 * from the stored slot keys, and save writes it back when a chest window closes, recovering the
 * owner from the window title. The clicked map remembers the last-clicked chest for each owner
 * name, so it can still be saved when that player quits.
 */
package me.TordaRen.chest;

import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Chest implements CommandExecutor, Listener {
	private Main plugin;
	public Chest(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Keyed by the owner name parsed from the inventory title, not by the viewer. Entries are
	 * added two ticks after a click and removed on close or when the named player quits.
	 */
	public final HashMap<String, Inventory> clicked = new HashMap<String, Inventory>();

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, final String[] args) {
		// Non-player senders get false, which makes Bukkit show the command's usage text.
		if(!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("clearchest")) {
			if(!player.hasPermission("easychests.clearchest")) {
				plugin.send(player, "no-permission");
				return true;
			}
			if(args.length == 0) {
				FileConfiguration fc = plugin.playerFile(player);
				if(fc.getConfigurationSection("items") != null) {
					fc.set("items", null);
					try {
						fc.save(plugin.playerData(player));
					} catch (IOException e) {
						e.printStackTrace();
					}
					plugin.send(player, "cleared-chest");
				} else {
					plugin.send(player, "you-do-not-have-chest");
				}
			} else if(args.length == 1) {
				if(player.hasPermission("easychests.clearchest.others")) {
					OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);
					if(target.hasPlayedBefore()) {
						// Player files are keyed by the UUID with its dashes removed, the same key
						// loadInventory uses, so 123e4567-e89b-… becomes 123e4567e89b….
						FileConfiguration fc = plugin.playerFile(target.getUniqueId().toString().replace("-", ""));
						// Unlike the own-chest branch, this clears and reports success even when
						// the target has no stored items.
						fc.set("items", null);
						try {
							fc.save(plugin.playerData(target.getUniqueId().toString().replace("-", "")));
						} catch (IOException e) {
							e.printStackTrace();
						}
						plugin.send(player, "cleared-players-chest", target.getName());
					} else {
						plugin.send(player, "null-target", args[0]);
					}
				} else {
					plugin.send(player, "no-permission");
				}
			} else {
				plugin.send(player, "clear-chest-usage");
			}
		}
		if(cmd.getName().equalsIgnoreCase("chest")) {
			// Exactly one argument is read as a target name, while zero arguments or two or more
			// open the sender's own chest.
			if(args.length == 0 || args.length >= 2) {
				if(player.hasPermission("easychests.chest")) {
					player.openInventory(loadInventory(player));
				} else {
					plugin.send(player, "no-permission");
				}
			} else {
				if(player.hasPermission("easychests.chest.others")) {
					OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
					if(target.hasPlayedBefore()) {
						player.openInventory(loadInventory(target));
					} else {
						plugin.send(player, "null-target", args[0]);
					}
				}
			}
		}
		return true;
	}
	public Inventory loadInventory(OfflinePlayer player) {
		// save and onClick parse this title back to find the owner, so changing its format stops
		// chests from being saved.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.GREEN + player.getName() + "'s Chest");
		FileConfiguration fc = plugin.playerFile(player.getUniqueId().toString().replace("-", ""));
		if(fc.getConfigurationSection("items") != null) {
			for(String s : fc.getConfigurationSection("items.").getKeys(false)) {
				// Each key is a slot index written by save, and a non-numeric key would make
				// parseInt throw.
				inv.setItem(Integer.parseInt(s), fc.getItemStack("items." + s));
			}
		}
		return inv;
	}
	@SuppressWarnings("deprecation")
	public void save(Inventory inv) {
		// Only holderless inventories with this title suffix are saved. A green "Steve's Chest"
		// has the suffix and colour stripped to give the owner name "Steve".
		if(inv.getHolder() == null && inv.getTitle().contains("'s Chest")) {
			String name = ChatColor.stripColor(inv.getTitle().replace("'s Chest", ""));
			OfflinePlayer target = Bukkit.getOfflinePlayer(name);
			if(target.hasPlayedBefore()) {
				FileConfiguration fc = plugin.playerFile(target);
				// The section is cleared first so slots emptied since the last save disappear. i
				// advances on every slot, so keys match positions, and an item in the third slot
				// is stored as items.2.
				fc.set("items", null);
				int i = 0;
				for(ItemStack item : inv.getContents()) {
					if(item != null && !item.getType().equals(Material.AIR)) {
						fc.set("items." + i, item);
						i++;
					} else {
						i++;
					}
				}
				try {
					fc.save(plugin.playerData(target));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		final Inventory inv = event.getInventory();
		if(inv.getTitle().contains("'s Chest")) {
			final String name = ChatColor.stripColor(inv.getTitle().replace("'s Chest", ""));
			// The put is deferred two ticks through the scheduler, so it runs after this click
			// event has finished.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					clicked.put(name, inv);
				}
			}, 2L);
		}
	}
	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		if(event.getPlayer() instanceof Player) {
			save(event.getInventory());
			// Removing the closed inventory from the map's values stops a later quit from saving
			// it a second time.
			clicked.values().remove(event.getInventory());
		}
	}
	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		// Lookup uses the quitting player's name, so it only finds a chest that player owns, not
		// one they were merely viewing.
		if(clicked.containsKey(event.getPlayer().getName())) {
			save(clicked.get(event.getPlayer().getName()));
			clicked.remove(event.getPlayer().getName());
		}
	}
}

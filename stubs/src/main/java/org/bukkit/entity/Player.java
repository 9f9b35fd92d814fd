// Stand-in for an online player, holding its permissions.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends OfflinePlayer implements CommandSender {
	final List<String> permissions;
	public Inventory open;
	public Player(String name, List<String> permissions) {
		super(name);
		this.permissions = permissions;
	}
	public boolean hasPermission(String permission) {
		return permissions.contains(permission) || permissions.contains("*");
	}
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
	public void openInventory(Inventory inv) {
		open = inv;
		System.out.println(name + " opens " + ChatColor.stripColor(inv.getTitle()));
		ItemStack[] items = inv.getContents();
		for(int i = 0; i < items.length; i++) {
			if(items[i] != null) {
				System.out.println(i + ": " + items[i].getAmount() + " " + items[i].getType());
			}
		}
	}
	public Bukkit getWorld() {
		return new Bukkit();
	}
	public String getLocation() {
		// A plain name string, where Bukkit gives a Location.
		return name;
	}
}

// Stand-in for a Bukkit event.
package org.bukkit.event;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Bukkit's Event lacks these getters.
 */
public class Event {
	public Player player;
	public Player getPlayer() {
		return player;
	}
	public Player getEntity() {
		return player;
	}
	public Inventory getInventory() {
		return player.open;
	}
}

// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

/**
 * Interface in Bukkit.
 */
public record Inventory(Object getHolder, String getTitle, ItemStack[] getContents) {
	public void setItem(int slot, ItemStack item) {
		getContents[slot] = item;
	}
}

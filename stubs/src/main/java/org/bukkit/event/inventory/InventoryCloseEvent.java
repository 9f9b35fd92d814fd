// Stand-in for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

public class InventoryCloseEvent extends org.bukkit.event.Event {
}

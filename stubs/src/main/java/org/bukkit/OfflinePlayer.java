// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
	protected final String name;
	public OfflinePlayer(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}
	public boolean hasPlayedBefore() {
		// Forgets players on restart, unlike Bukkit.
		return Bukkit.players.containsKey(name);
	}
}

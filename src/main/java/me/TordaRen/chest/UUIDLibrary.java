package me.TordaRen.chest;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class UUIDLibrary {
	/** The UUID without dashes of a player who has played on this server, else null. */
	public static String getUUIDFromName(String name) {
		OfflinePlayer player = Bukkit.getOfflinePlayer(name);
		return player.hasPlayedBefore() ? player.getUniqueId().toString().replace("-", "") : null;
	}
}

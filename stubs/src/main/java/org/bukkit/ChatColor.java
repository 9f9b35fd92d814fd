// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GREEN;
	public String toString() {
		return "\u00a7a";
	}
	public static String stripColor(String text) {
		// Null throws here; Bukkit returns null.
		return text.replaceAll("\u00a7.", "");
	}
}

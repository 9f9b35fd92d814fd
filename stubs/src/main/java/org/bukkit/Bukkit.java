// Stand-in for the Bukkit API and the Minecraft server (also its scheduler, plugin manager and
// world): main reads typed lines in place of players and the console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Map<String, Player> players;
	public static Map<String, Command> commands;
	static List<Listener> listeners;
	static List<Runnable> tasks;

	public static Bukkit getServer() {
		return new Bukkit();
	}
	public static Bukkit getScheduler() {
		return new Bukkit();
	}
	public static Bukkit getPluginManager() {
		return new Bukkit();
	}
	public static OfflinePlayer getOfflinePlayer(String name) {
		return players.containsKey(name) ? players.get(name) : new OfflinePlayer(name);
	}
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(holder, title, new ItemStack[size]);
	}
	// A line stands for more than 2 ticks: every task is due after it.
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(task);
	}
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	public void dropItemNaturally(String location, ItemStack item) {
		System.out.println(item.getAmount() + " " + item.getType() + " dropped at " + location);
	}

	public static void start(File dir) throws Exception {
		players = new HashMap<>();
		commands = new HashMap<>();
		listeners = new ArrayList<>();
		tasks = new ArrayList<>();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.folder = new File(dir, "plugins/" + yml.get("name"));
		plugin.onEnable();
	}
	public static void run(String line) throws Exception {
		String[] w = line.split(" ");
		Player player = w[0].equals("console") ? new Player("console", List.of("*")) : players.get(w[0]);
		if(w[0].equals("join")) {
			players.put(w[1], new Player(w[1], List.of(w).subList(2, w.length)));
		} else if(w[1].equals("click")) {
			player.open.setItem(Integer.parseInt(w[2]), w.length > 3 ? new ItemStack(Material.valueOf(w[3]), Integer.parseInt(w[4])) : null);
			fire(new InventoryClickEvent(), player);
		} else if(w[1].equals("close")) {
			fire(new InventoryCloseEvent(), player);
			player.open = null;
		} else if(w[1].equals("quit")) {
			fire(new PlayerQuitEvent(), player);
		} else if(w[1].equals("die")) {
			fire(new PlayerDeathEvent(), player);
		} else {
			Command cmd = commands.get(w[1].substring(1));
			// The returned flag is dropped, whereas Bukkit sends the command's usage text when an
			// executor returns false.
			cmd.executor.onCommand(player, cmd, cmd.getName(), Arrays.copyOfRange(w, 2, w.length));
		}
		while(!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
	}
	static void fire(Event event, Player player) throws Exception {
		event.player = player;
		for(Listener listener : listeners) {
			for(Method m : listener.getClass().getMethods()) {
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
					// A handler that throws stops the whole line here, while Bukkit logs the error
					// and goes on to the next handler. Only public methods are searched, while
					// Bukkit also takes non-public ones declared in the listener.
					m.invoke(listener, event);
				}
			}
		}
	}
	public static void main(String[] args) throws Exception {
		start(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			try {
				run(in.nextLine());
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}

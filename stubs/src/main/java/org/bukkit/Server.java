// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and lets console lines play its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final File folder;
	public final String name;
	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender("console");
	private final PrintStream out;
	private final JavaPlugin plugin;
	private int joins;

	public Server(File folder, PrintStream out) throws Exception {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		URL description = Server.class.getClassLoader().getResource("plugin.yml");
		Map<String, Object> yml = new Yaml().load(description.openStream());
		name = (String) yml.get("name");
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) command, new Command((String) command));
		}
		// the plug-in gets a class loader of its own, so each server starts it afresh
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(description, ".")}, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(className)) {
					Class<?> loaded = findLoadedClass(className);
					try {
						return loaded != null ? loaded : findClass(className);
					} catch (ClassNotFoundException notInPlugin) {
						return super.loadClass(className, resolve);
					}
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		print(name + " enabled");
	}

	public void line(String input) {
		String[] words = input.trim().split(" +", 3);
		Player player = words.length > 1 ? players.get(words[1]) : null;
		try {
			switch (words[0]) {
			case "join":
				String[] permissions = input.trim().split(" +");
				player = new Player(words[1], new Location(10 * ++joins, 64, 0), Arrays.asList(permissions).subList(2, permissions.length));
				players.put(player.getName(), player);
				print(player.getName() + " joined at " + player.getLocation());
				break;
			case "chat":
				if (words[2].startsWith("/")) {
					dispatch(player, words[2].substring(1));
					break;
				}
				PlayerChatEvent chat = new PlayerChatEvent(player, words[2]);
				pluginManager.callEvent(chat);
				if (!chat.isCancelled()) {
					for (Player online : players.values()) {
						online.sendMessage("<" + player.getName() + "> " + words[2]);
					}
				}
				break;
			case "click":
				Inventory open = player.getOpenInventory();
				int slot = Integer.parseInt(words[2]);
				// slot -999 is outside the window, where there is no item; an empty slot holds air
				ItemStack current = slot == -999 ? null : open.getItem(slot) == null ? new ItemStack(Material.AIR) : open.getItem(slot);
				pluginManager.callEvent(new InventoryClickEvent(player, open, current));
				break;
			case "console":
				dispatch(console, input.trim().substring(words[0].length()));
				break;
			default:
				print("unknown line: " + input);
			}
		} catch (Exception e) {
			print("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}

	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command != null) {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else if (sender == console) {
			// Unlike a real server, no built-in command such as ban runs here; the console line is
			// only printed.
			print("console ran: " + commandLine.trim());
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.line(line);
		}
		server.stop();
	}
}

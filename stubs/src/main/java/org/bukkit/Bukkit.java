// Stand-in for the Bukkit API: hands the plug-in's calls to the stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		// Live and modifiable, unlike Bukkit's read-only view: removing from it drops the player.
		return server.players.values();
	}

	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		server.dispatch(sender, commandLine);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}
}

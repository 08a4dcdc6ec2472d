// Stand-in for the Bukkit API: a player of the stand-in Server, whose sights and sounds it prints.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends CommandSender {

	private final List<String> permissions;
	private Location location;
	private Inventory open;

	public Player(String name, Location location, List<String> permissions) {
		super(name);
		this.location = location;
		this.permissions = permissions;
	}

	/**
	 * Only names listed at join count; Bukkit also grants ops and permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void kickPlayer(String message) {
		Bukkit.getOnlinePlayers().remove(this);
		Bukkit.getServer().print(getName() + " was kicked: " + message);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		print("teleported to " + location);
	}

	/**
	 * Null when nothing is open; Bukkit's always returns a view.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		print("opens " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null && item.getType() != Material.AIR) {
				ItemMeta meta = item.getItemMeta();
				Bukkit.getServer().print("  " + slot + ": " + meta.getDisplayName() + (meta.getLore() == null ? "" : " | " + String.join(" | ", meta.getLore())));
			}
		}
	}

	public void closeInventory() {
		if (open != null) {
			print("closes " + open.getName());
		}
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("hears " + sound);
	}
}

/*
 * Builds the nine-slot "Manage <target>" window that a staff member sees after picking a report
 * head, and opens it for them. The buttons carry the texts Evidence, Remove, Kick, Ban, Teleport
 * and Cancel, which inventoryClick matches by substring, so renaming one breaks its action.
 */
package com.github.solvolio;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class manage implements Listener {
	
	static FileConfiguration config;
	
	/**
	 * Stores the plugin config in the static field shared by all calls.
	 */
	public manage(ReportMe plugin){
			
			config = plugin.getConfig();
			
		}
	
	public static void managePlayer(String target, String reason, String reporter, Player player){
		Inventory inv = Bukkit.createInventory(null, 9, "Manage " + target);
		ItemStack reportreason = nameItem(Material.PAPER, ChatColor.RED + "Reason: " + reason, "");
		ItemStack proof = nameItem(Material.PAPER, ChatColor.RED + "Evidence" , ChatColor.GRAY + "Click here to get the Proof!");
		ItemStack reportedby = nameItem(Material.PAPER, ChatColor.AQUA + "Reported By: " + reporter, "");
		ItemStack removereport = nameItem(Material.BEDROCK, ChatColor.RED + "Remove This Report!" , "");
		ItemStack kick = nameItem(Material.DIAMOND_BOOTS, ChatColor.RED + "Kick this player!" , "");
		ItemStack ban = nameItem(Material.MOB_SPAWNER, ChatColor.RED + "Ban this player!" , "");
		ItemStack teleport = nameItem(Material.COMPASS, ChatColor.RED + "Teleport to this player!", "");
		ItemStack cancel = nameItem(Material.BARRIER, ChatColor.RED + "Cancel", "");
				
		
		// Slots 0 to 6 hold the reason, the reporter, the evidence and the action buttons; slot 7
		// stays empty and Cancel sits in slot 8.
		inv.setItem(0, reportreason);
		inv.setItem(1, reportedby);
		inv.setItem(2, proof);
		inv.setItem(3, removereport);
		inv.setItem(4, kick);
		inv.setItem(5, ban);
		inv.setItem(6, teleport);
		inv.setItem(8, cancel);
		player.openInventory(inv);
		
		
		
	}
	/**
	 * Same helper as in inventoryClick: it sets the display name and a single-entry lore list,
	 * even when the lore string is empty.
	 */
	private static ItemStack nameItem(ItemStack item, String name, String lore){
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		ArrayList<String> itemlore = new ArrayList<String>();
		itemlore.add(lore);
		meta.setLore(itemlore);
		item.setItemMeta(meta);
		return item;
	}
	private static ItemStack nameItem(Material item, String name, String lore){
		return nameItem(new ItemStack(item), name, lore);
	}

}

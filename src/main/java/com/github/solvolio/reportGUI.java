/*
 * Holds the shared 54-slot Reports inventory and the count of reports in it. It turns each report
 * into a player head named after the target, whose lore carries the ID, the optional evidence, the
 * reason and the reporter that inventoryClick later parses back. The constructor must run before
 * createReport, since it sets the static config read there.
 */
package com.github.solvolio;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class reportGUI {

	public static Inventory inv;
	public static int reports = 0;
	
	static FileConfiguration config;
		
	public reportGUI(ReportMe plugin){
		
		config = plugin.getConfig();
		
	}

	static {
		// Created once when the class loads, so every staff member views and edits the same
		// inventory.
		inv = Bukkit.createInventory(null, 54, "Reports");
	}

	public static void createReport(String target, String reporter,
			String reason, int reportID, String proof) {
		// data 3 is a player head
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		meta.setDisplayName(target);
		ArrayList<String> itemlore = new ArrayList<String>();
		itemlore.add(ChatColor.GRAY + "ReportID: " + String.valueOf(reportID));
		if(config.getBoolean("useevidence")){
			itemlore.add(" ");
			itemlore.add(ChatColor.RED+ "" + ChatColor.BOLD + "Evidence: " + ChatColor.GREEN + ChatColor.UNDERLINE + proof);
		}
		itemlore.add(" ");
		itemlore.add(ChatColor.RED + "Reason: " + reason);
		itemlore.add(ChatColor.GREEN + "Reported By: " + reporter);
		meta.setLore(itemlore);
		meta.setOwner(target);
		head.setItemMeta(meta);
		// addItem returns whatever did not fit, so with a full inventory the report is dropped
		// without being counted or announced.
		if(!inv.addItem(head).isEmpty()){
			// the Reports inventory is full
			return;
		}
		// Counted only after the head fits, matching the decrement made on removal in
		// inventoryClick.
		reports++;
		
		for(Player a : Bukkit.getOnlinePlayers()){
			if(a.hasPermission("reportme.seereports")){
			Location loc = a.getLocation();
			a.playSound(loc, Sound.NOTE_PLING, 100, 100);
			a.sendMessage(ChatColor.GRAY+"[" + ChatColor.RED + ChatColor.BOLD + "REPORT" + ChatColor.GRAY +"] " + ChatColor.GREEN + reporter + " has just sent a report!");

			if (reports == 1) {
				a.sendMessage(ChatColor.GOLD + "There is now " + ChatColor.BOLD+ ChatColor.BLUE + reports + ChatColor.GOLD+ " report to be checked!");
			} else {
				a.sendMessage(ChatColor.GOLD + "There are now "+ ChatColor.BOLD + ChatColor.BLUE + reports + ChatColor.GOLD + " reports to be checked!");
			}
		}
		}

	}

}

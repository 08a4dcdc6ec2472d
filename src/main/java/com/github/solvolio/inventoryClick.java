/*
 * Drives the staff menus by window title. A click on a head in the Reports window stores that head
 * as the clicker's open report and opens the Manage window through manage.managePlayer. Buttons
 * there, matched by display-name text, show evidence, remove the report, ban, teleport or open the
 * Kick window. The Kick window kicks with a configured reason or hands off to chat for a typed
 * one. Later steps read the target's name and lore back from the stored head, so a head must be
 * picked first.
 */
package com.github.solvolio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class inventoryClick implements Listener {

	
	// the report that each staff member has opened
	public static HashMap<String, ItemStack> report = new HashMap<String, ItemStack>();
	FileConfiguration config;
	
	public inventoryClick(ReportMe plugin){
		
		this.config = plugin.getConfig();
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		ItemStack item = e.getCurrentItem();
		if(item == null){
			// a click outside the window
			return;
		}
		Player player = (Player) e.getWhoClicked(); 
		// Looked up before any branch, so the Manage and Kick windows act on the head picked
		// earlier; it is null if this player has not picked one.
		ItemStack report = inventoryClick.report.get(player.getName());
		if (e.getInventory().getName().contains("Reports")) {			
			// Clicks on anything other than a head in the Reports window are cancelled too, so
			// staff cannot take items out.
			if(item.getType() == Material.SKULL_ITEM){
				e.setCancelled(true);
				player.closeInventory();
				report = item;
				inventoryClick.report.put(player.getName(), item);
				String reason = "";
				String reporter = "";
				List<String> lore = report.getItemMeta().getLore();
				// Lore lines are matched by substring, and replace drops only the label, so
				// leading colour codes stay: a red "Reason: hacking " line yields the red code
				// followed by "hacking ".
				for(String s : lore){
					if(s.contains("Reason")){
						reason = s.replace("Reason: ", "");
					}
					if(s.contains("Reported")){
						reporter = s.replace("Reported By: ", "");
					}
				}
				manage.managePlayer(item.getItemMeta().getDisplayName(), reason, reporter, player);
				
			} else e.setCancelled(true);
		}
		if (e.getInventory().getName().contains("Manage ")) {
			// Clicks on real items are cancelled so the buttons stay in place; empty slots and
			// unnamed items end handling here.
			if(item.getType() != Material.AIR){
				e.setCancelled(true);
			}
			if(item.getType() == Material.AIR || item.getItemMeta().getDisplayName() == null){
				return;
			}
			if(item.getItemMeta().getDisplayName().contains("Evidence")){
				// Sends the text after the "Evidence: " label of the stored head. createReport
				// writes that line only when useevidence is on; otherwise proof stays empty.
				List<String> lore = report.getItemMeta().getLore();
				String proof = "";
				for(String s : lore){
					if(s.contains("Evidence")){
						proof = s.replace("Evidence: ", "");
					}
				}
				player.sendMessage(proof);
			}
			if(item.getItemMeta().getDisplayName().contains("Remove")){
				if(player.hasPermission("reportme.report.kick")){
				// Taking the head out of the shared Reports inventory and decrementing reports
				// keeps the count in step with the heads shown. The permission checked here is the
				// kick one.
				reportGUI.inv.remove(report);
				reportGUI.reports = reportGUI.reports-1;
				for(Player a : Bukkit.getOnlinePlayers()){
					if(a.hasPermission("reportme.seereports")){
					a.sendMessage(ChatColor.GRAY+"[" + ChatColor.RED + ChatColor.BOLD + "REPORT" + ChatColor.GRAY +"] " + ChatColor.GREEN + player.getName() + " has just removed a report!");

					if (reportGUI.reports == 1) {
						a.sendMessage(ChatColor.GOLD + "There is now " + ChatColor.BOLD+ ChatColor.BLUE + reportGUI.reports + ChatColor.GOLD+ " report to be checked!");
					} else {
						a.sendMessage(ChatColor.GOLD + "There are now "+ ChatColor.BOLD + ChatColor.BLUE + reportGUI.reports + ChatColor.GOLD + " reports to be checked!");
					}
				}
			}
			}else{player.sendMessage(ChatColor.RED + "You dont have permission to remove reports!");}
			player.closeInventory();
		}
			if(item.getItemMeta().getDisplayName().contains("Cancel")){
				player.closeInventory();
			}
			if(item.getItemMeta().getDisplayName().contains("Kick")){
				e.setCancelled(true);
				player.closeInventory();
				if(player.hasPermission("reportme.report.kick")){
				// The title starts with "Kick ", which is how the last branch of this method picks
				// up clicks in this window.
				Inventory kickoptions = Bukkit.createInventory(null, 9, "Kick " + report.getItemMeta().getDisplayName());
				ItemStack cancel = nameItem(Material.BARRIER, ChatColor.RED + "Cancel", "");
				// Each option's material comes from a numeric item id in the config, and its label
				// from the matching reason text.
				ItemStack o1 = nameItem(Material.getMaterial(config.getInt("o1.itemid")), ChatColor.RED + config.getString("o1.reason"), "");
				ItemStack o2 = nameItem(Material.getMaterial(config.getInt("o2.itemid")), ChatColor.RED + config.getString("o2.reason"), "");
				ItemStack o3 = nameItem(Material.getMaterial(config.getInt("o3.itemid")), ChatColor.RED + config.getString("o3.reason"), "");
				ItemStack o4 = nameItem(Material.getMaterial(config.getInt("o4.itemid")), ChatColor.RED + config.getString("o4.reason"), "");
				ItemStack o5 = nameItem(Material.getMaterial(config.getInt("o5.itemid")), ChatColor.RED + config.getString("o5.reason"), "");
				ItemStack custom = nameItem(Material.getMaterial(config.getInt("custom.itemid")), ChatColor.RED + "Custom", "");
				kickoptions.addItem(new ItemStack(Material.AIR));
				// Enabled options are added in config order, o1 to o5 and then custom, while
				// Cancel is fixed in slot 8, the last of the nine.
				if(config.getBoolean("o1.use")){
					kickoptions.addItem(o1);
				}
				if(config.getBoolean("o2.use")){
					kickoptions.addItem(o2);
				}
				if(config.getBoolean("o3.use")){
					kickoptions.addItem(o3);
				}
				if(config.getBoolean("o4.use")){
					kickoptions.addItem(o4);
				}
				if(config.getBoolean("o5.use")){
					kickoptions.addItem(o5);
				}
				if(config.getBoolean("custom.use")){
					kickoptions.addItem(custom);
				}
				kickoptions.setItem(8, cancel);
				player.openInventory(kickoptions);
			}else{player.sendMessage(ChatColor.RED + "You dont have permission to kick reported players!");}
		
			}
			if(item.getItemMeta().getDisplayName().contains("Ban")){
				if(player.hasPermission("reportme.report.ban")){
					Player target = Bukkit.getPlayer(report.getItemMeta().getDisplayName());
					String reason = "";
					List<String> lore = report.getItemMeta().getLore();
					for(String s : lore){
						if(s.contains("Reason")){
							reason = s.replace("Reason: ", "");
						}
					}
						// An online target holding reportme.bypass.ban is spared, and the staff
						// member gets the cantban message instead. Otherwise bancommand runs from
						// the console, with %player% filled by the online name (or by the head's
						// name when the target is offline), plus %reason% and %staff%.
						if(target != null && target.hasPermission("reportme.bypass.ban")){
							String noban = ChatColor.translateAlternateColorCodes('&', config.getString("cantban"));
							player.sendMessage(noban);
						} else {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), config.getString("bancommand").replace("%player%", target != null ? target.getName() : report.getItemMeta().getDisplayName()).replace("%reason%", reason).replace("%staff%", player.getName()));
						}
						}
					
				else{
				player.sendMessage(ChatColor.RED + "You dont have permission to ban reported players!");}
				player.closeInventory();
			}
			if(item.getItemMeta().getDisplayName().contains("Teleport")){
				if(player.hasPermission("reportme.report.tp")){
				Player target = Bukkit.getPlayer(report.getItemMeta().getDisplayName());
				// Teleporting happens only when the target is online; otherwise the window just
				// closes.
				if(target != null){
					Location tloc = target.getLocation();
					player.teleport(tloc);
				}
			}else{player.sendMessage(ChatColor.RED + "You dont have permission to teleport to reported players!");}
			player.closeInventory();
			} 
				
		}
		if(e.getInventory().getName().contains("Kick ")){
			// Every click in this window is cancelled, and without kick permission the window
			// closes before any action.
			e.setCancelled(true);
			if(!player.hasPermission("reportme.report.kick")){
				player.sendMessage(ChatColor.RED + "You dont have permission to kick reported players!");
				player.closeInventory();
				return;
			}
			if(item.getType() == Material.AIR || item.getItemMeta().getDisplayName() == null){
				return;
			}
			if(item.getItemMeta().getDisplayName().contains("Custom")){
				// Custom puts the staff member in chat.kicking, so their next chat message becomes
				// the kick reason.
				chat.kicking.add(player.getName());
				player.sendMessage(ChatColor.GRAY +"--------------------------------------");
				player.sendMessage(" ");
				player.sendMessage(ChatColor.GOLD+"   Type a reason for kicking this player!");
				player.sendMessage(ChatColor.RED+"       Type Cancel to cancel the kick!");
				player.sendMessage(" ");
				player.sendMessage(ChatColor.GRAY +"--------------------------------------");
				player.closeInventory();
				
			} else if(item.getItemMeta().getDisplayName().contains("Cancel")){
				player.closeInventory();
			}
			else {
				// Any other named item is a configured reason: the target, if online, is kicked
				// with that item's display name as the message.
				Player target = Bukkit.getPlayer(report.getItemMeta().getDisplayName());
				if(target != null){
					target.kickPlayer(ChatColor.RED + item.getItemMeta().getDisplayName());
				}
				player.closeInventory();
			}
		}
	}
	
	/**
	 * Sets the display name and a one-line lore list; an empty lore string still gives a list with
	 * one entry.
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

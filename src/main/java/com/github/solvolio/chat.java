/*
 * Routes a player's chat message according to which pending-input lists hold their name.
 * Staff-chat members have the message relayed to holders of reportme.staffchat. Staff in kicking
 * have it used as a custom kick reason. Reporters in evidence have it taken as proof, which
 * finishes the report whose target, reason and ID sendReport stored earlier. Each matching branch
 * cancels the public message, and the checks are independent, so one message can pass through
 * several of them.
 */
package com.github.solvolio;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class chat implements Listener {

	FileConfiguration config;
	public static ArrayList<String> kicking = new ArrayList<String>();
	public static ArrayList<String> evidence = new ArrayList<String>();
	// pending reports, by reporter, until the evidence comes in
	public static HashMap<String, String> reason = new HashMap<String, String>();
	public static HashMap<String, String> target = new HashMap<String, String>();
	public static String proof;
	public static HashMap<String, Integer> reportID = new HashMap<String, Integer>();

	public chat(ReportMe plugin) {

		this.config = plugin.getConfig();

	}

	@EventHandler
	public void onChat(PlayerChatEvent e) {

		Player player = e.getPlayer();
		String msg = e.getMessage();
		// sc is toggled by the staffchat command.
		if (staffChat.sc.contains(player.getName())) {
			e.setCancelled(true);
			String prefix = ChatColor.translateAlternateColorCodes('&',
					config.getString("staffchatprefix"));
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (p.hasPermission("reportme.staffchat")) {
					p.sendMessage(prefix + " " + ChatColor.WHITE
							+ player.getName() + ": " + msg);
				}
			}

		}
		if (kicking.contains(player.getName())) {
			e.setCancelled(true);

			String reason = e.getMessage();
			if (reason.equalsIgnoreCase("cancel")) {
				kicking.remove(player.getName());
				player.sendMessage(ChatColor.RED + "Kick Canceled!");
			} else {
				kicking.remove(player.getName());
				// The target is the display name of the head this staff member last opened in the
				// Reports window, as kept in inventoryClick.report.
				Player target = Bukkit
						.getPlayer(inventoryClick.report.get(player.getName()).getItemMeta()
								.getDisplayName());
				if (target != null) {
					target.kickPlayer(ChatColor.RED + reason);
				}
			}
		}
		if (chat.evidence.contains(player.getName())) {
			e.setCancelled(true);
			String evidence = e.getMessage();
			// Answering "no" in any case records "None"; any other text is passed on as the
			// evidence.
			if (e.getMessage().equalsIgnoreCase("no")) {
				evidence = "None";
				chat.evidence.remove(player.getName());
			} else {
				chat.proof = evidence;
				chat.evidence.remove(player.getName());
			}
			reportGUI.createReport(chat.target.get(player.getName()), player.getName(), chat.reason.get(player.getName()), chat.reportID.get(player.getName()), evidence);
			player.sendMessage(ChatColor.GREEN+ "Thanks for your report! It will be handled Shortly!");
		}

	}

	/**
	 * Called from the report command when evidence is on. Entries are keyed by reporter name, so a
	 * second report sent before answering replaces the first.
	 */
	public static void sendReport(String target, String reporter, String reason, int reportID) {

		chat.target.put(reporter, target);
		chat.reason.put(reporter, reason);
		chat.reportID.put(reporter, reportID);

	}

}

/*
 * Handles the reports command: a player with reportme.seereports gets reportGUI.inv opened, other
 * players get a red refusal, and non-player senders are turned away.
 */
package com.github.solvolio;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reports implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("reports")){
			if(sender instanceof Player){
				Player player = (Player) sender;
				if(player.hasPermission("reportme.seereports")){
					player.openInventory(reportGUI.inv);
				} else {
					player.sendMessage(ChatColor.RED + "You dont have permission to see reports!");
				}
			} else {
				sender.sendMessage("You must be a player to use this command!");
			}
		}
		// Returns true in every case, so Bukkit never shows the command's usage text.
		return true;
	}

}

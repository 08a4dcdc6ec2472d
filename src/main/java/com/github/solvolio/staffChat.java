/*
 * Toggles the sender in and out of the shared sc list of names, which the chat listener checks to
 * turn their messages into staff-only chat. It requires reportme.staffchat, and the console only
 * gets a notice.
 */
package com.github.solvolio;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class staffChat implements CommandExecutor{
	
	public static ArrayList<String> sc = new ArrayList<String>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("staffchat")){
			if(sender instanceof Player){
				Player player = (Player) sender;
				if(player.hasPermission("reportme.staffchat")){
					if(sc.contains(player.getName())){
						sc.remove(player.getName());
						player.sendMessage(ChatColor.RED + "Staff Chat Disabled!");
					} else {
						sc.add(player.getName());
						player.sendMessage(ChatColor.GREEN + "Staff Chat Enabled!");
					}
				} else {
					player.sendMessage(ChatColor.RED + "You dont have permission to use StaffChat!");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "CONSOLE SUPPORT COMING SOON");
			}
		}
		// Always true, so the server never prints a usage line for this command.
		return true;
	}

}

/*
 * Handles /report. A player with reportme.report names a target and a reason, and the report gets
 * a fresh random ID. It is then either filed at once through reportGUI.createReport or, when
 * useevidence is set, held in chat until the player's next message supplies the evidence.
 */
package com.github.solvolio;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class report implements CommandExecutor{

	FileConfiguration config;
	public static ArrayList<Integer> ids = new ArrayList<Integer>();

	
	public report(ReportMe plugin){
		
		this.config = plugin.getConfig();
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("report")){
			if(sender instanceof Player){
				Player player = (Player)sender;
				if(player.hasPermission("reportme.report")){
					// Returning false also makes the server print the command's usage line.
					if(args.length == 0){
						player.sendMessage(ChatColor.RED + "You need to specify a Player and a Reason!");
						player.sendMessage(ChatColor.RED+"Try: /report (Player) <Reason>");
						return false;
					} else if(args.length == 1){
						player.sendMessage(ChatColor.RED + "You need to specify a Reason!");
						player.sendMessage(ChatColor.RED+ "Try: /report (Player) <Reason>");
						return false;
					} else {
						String target = args[0];
						String reason = "";
						// Words after the target are joined with a trailing space: "/report Steve
						// fly hack" gives target "Steve" and reason "fly hack ".
						for(int i = 1; i < args.length;i++){
							reason += args[i] + " "; 
						}
						if(config.getBoolean("useevidence")){
							chat.evidence.add(player.getName());
							player.sendMessage(ChatColor.GRAY+"------------------------------------------");
							player.sendMessage(" ");
							player.sendMessage(ChatColor.GOLD+"    Type in a link to evidence if you have some!");
							player.sendMessage(ChatColor.RED+"           Type no if you dont have proof!");
							player.sendMessage(" ");
							player.sendMessage(ChatColor.GRAY+"------------------------------------------");
							// The ID is drawn now, before the evidence arrives, and stays reserved
							// in ids even if the report is never finished.
							chat.sendReport(target, player.getName(), reason, getID());
						} else {
						reportGUI.createReport(target, player.getName(),reason, getID(), "");
						}
						
					}
				}else player.sendMessage(ChatColor.RED + "You dont have permission for this command!");
			} else {
				sender.sendMessage("You must be a player to use this command!");
			}
		}
		return true;
	}
	
	
	
	private int getID(){
		Random rand = new Random();
	    int	low = 1000;
	    int	high = 9999;
	    // nextInt(8999) gives 0 to 8998, so IDs run from 1000 to 9998; an ID already in ids causes
	    // a fresh draw.
	    int id = rand.nextInt(high-low) + low;
	    if(ids.contains(id)){
	    	// id already taken, draw a new one
	    	return getID();
	    } else {
	    	ids.add(id);
	    }
	    return id;
	}
}

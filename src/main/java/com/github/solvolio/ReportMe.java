/*
 * Plugin entry point. On enable it registers the chat and inventory-click listeners, binds the
 * three command executors and writes the default config if none exists. It then builds reportGUI,
 * so that its static config is set before any report is created.
 */
package com.github.solvolio;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ReportMe extends JavaPlugin{
	
	@Override
	public void onEnable(){
		registerEvents();
		registerCommands();
		registerConfig();
		new reportGUI(this);
	}
	@Override
	public void onDisable(){
		
		
	}
	
	public void registerCommands(){
		// Each command name must be declared in the plugin description, otherwise getCommand
		// returns null.
		getCommand("report").setExecutor(new report(this));
		getCommand("reports").setExecutor(new reports());
		getCommand("staffchat").setExecutor(new staffChat());
	}
	
	public void registerEvents(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new inventoryClick(this), this);
		pm.registerEvents(new chat(this), this);
	}
	
	public void registerConfig(){
		FileConfiguration config = getConfig();
		config.options().copyDefaults(true);
		saveDefaultConfig();
	}
	
	

}

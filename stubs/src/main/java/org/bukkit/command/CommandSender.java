// Stand-in for the Bukkit API: what a sender gets is printed by the stand-in Server as [NAME] TEXT.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		print(message);
	}

	protected void print(String text) {
		Bukkit.getServer().print("[" + name + "] " + text);
	}
}

// Stand-in for the Bukkit API: a plug-in of the stand-in Server, its config kept in plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Command getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}

	private File configFile() {
		return new File(Bukkit.getServer().folder, "plugins/" + Bukkit.getServer().name + "/config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Reads the file alone when present; Bukkit's also loads the jar's config.yml as
			// defaults beneath it.
			try (InputStream in = configFile().exists() ? new FileInputStream(configFile()) : getClass().getResourceAsStream("/config.yml")) {
				config = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile().exists()) {
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				configFile().getParentFile().mkdirs();
				Files.copy(in, configFile().toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}

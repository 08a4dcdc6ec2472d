// Stand-in for the Bukkit API: a YAML configuration read by SnakeYAML, its keys reached by dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public Options options() {
		return new Options();
	}

	// The stand-in reads one file and keeps no defaults beside it, so there are none to copy.
	public static class Options {

		public Options copyDefaults(boolean copy) {
			return this;
		}
	}
}

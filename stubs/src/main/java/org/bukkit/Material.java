// Stand-in for the Bukkit API: the items that the plug-in and its config.yml name, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), ANVIL(145), BARRIER(166), BEDROCK(7), BOOK(340), COMPASS(345), DIAMOND_BOOTS(313), DIAMOND_SWORD(276),
	FEATHER(288), MOB_SPAWNER(52), NAME_TAG(421), PAPER(339), SKULL_ITEM(397), TNT(46);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}

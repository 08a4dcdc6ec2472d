// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {

	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	// returns what did not fit, by its place among the added items
	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < added.length; i++) {
			int free = Arrays.asList(items).indexOf(null);
			if (free >= 0) {
				items[free] = added[i];
			} else {
				left.put(i, added[i]);
			}
		}
		return left;
	}

	public void remove(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			// Matches only this same object; Bukkit's matches stacks of equal type and amount.
			if (item.equals(items[slot])) {
				items[slot] = null;
			}
		}
	}
}

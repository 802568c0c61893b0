// Stand-in for Bukkit's PlayerInventory: holds no items, and reports when it is cleared.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void clear() {
		owner.getServer().print(owner.getDisplayName() + " inventory is now empty");
	}
}

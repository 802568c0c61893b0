// Stand-in for Bukkit's Player: keeps what the plugins read and change, and prints each change.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Location location;
	public final List<String> messages = new ArrayList<>();
	/** Nodes set for this player, granted (true) or taken away (false). */
	public final Map<String, Boolean> permissions = new HashMap<>();
	public boolean online, op, playedBefore;
	public double health = 20;
	public int food = 20, fireTicks;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Always succeeds and fires no event, unlike Bukkit, where a PlayerTeleportEvent can cancel
	 * the teleport.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		server.print(name + " is now at " + location);
		return true;
	}

	public String getDisplayName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean isOp() {
		return op;
	}

	/** A node set for the player, else its plugin.yml default, else operators only. */
	public boolean hasPermission(String node) {
		if (permissions.containsKey(node)) {
			return permissions.get(node);
		}
		String value = server.getPluginManager().permissionDefault(node);
		return value.equals("true") || value.equals("op") && op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.print("[" + name + "] " + message);
	}

	/**
	 * There is no range check here, unlike Bukkit, which throws when health is below zero or above
	 * the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
		server.print(name + " health is now " + health);
	}

	public void setFoodLevel(int food) {
		this.food = food;
		server.print(name + " food is now " + food);
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
		server.print(name + " fire ticks are now " + fireTicks);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}

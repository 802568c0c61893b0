// Stand-in for Bukkit's EventPriority: handlers run in this order, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL, HIGH
}

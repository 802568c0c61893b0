// Stand-in for Bukkit's EntityType: the two things the console can make explode.
package org.bukkit.entity;

public enum EntityType {
	CREEPER, TNT
}

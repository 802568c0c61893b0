// Stand-in for Bukkit's World: a name, a spawn point and a time of day.
package org.bukkit;

public class World {
	private final Server server;
	public final String name;
	private Location spawn = new Location(this, 0, 64, 0);
	public long time;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		server.print("spawn is now at " + spawn);
		return true;
	}

	public void setTime(long time) {
		this.time = time;
		server.print(name + " time is now " + time);
	}
}

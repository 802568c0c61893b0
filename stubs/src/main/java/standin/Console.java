// The stand-in host's console: loads one plugin jar, then plays what the lines of standard input
// say players and the world do, until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;

public class Console {
	/**
	 * The first argument is the plugin jar or class folder to load.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.getPluginManager().loadPlugin(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// End of input is treated as "stop", so plugins are still disabled before main returns.
		do {
			line = in.readLine();
		} while (handle(server, line == null ? "stop" : line));
	}

	/** Plays the lines, and returns what they printed. */
	public static List<String> play(Server server, String... lines) {
		// Clearing first makes the result hold only this call's output; the list returned is the
		// field itself, so the next play empties it.
		server.lines.clear();
		for (String line : lines) {
			handle(server, line);
		}
		return server.lines;
	}

	/** Plays one line; false once it was "stop". */
	private static boolean handle(Server server, String line) {
		// Runs of spaces count as one, so "move  alex 1 2 3" gives move, alex, 1, 2, 3.
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
		PluginManager events = server.getPluginManager();
		// Checked before the general "name:" case so that "console:" is never taken for a player's
		// name.
		if (words[0].equals("console:")) {
			server.dispatch(server.console, line.substring(line.indexOf(':') + 1).trim());
			return true;
		}
		if (words[0].endsWith(":")) {
			// "alex: hi there" makes alex type "hi there", the text after the first colon,
			// trimmed.
			server.type(server.getPlayer(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1).trim());
			return true;
		}
		switch (words[0]) {
		case "join" -> server.join(words[1]);
		case "quit" -> {
			player.online = false;
			server.print(words[1] + " left the game");
		}
		case "op" -> {
			player.op = true;
			server.print(words[1] + " is now an operator");
		}
		// With no fourth word the node is granted; "perm alex node no" denies it, since only
		// "true" in any case parses as true.
		case "perm" -> player.permissions.put(words[2], words.length < 4 || Boolean.parseBoolean(words[3]));
		case "move" -> {
			// The sixth word names a world; without it the player stays in their current world.
			Location to = new Location(words.length > 5 ? server.getWorld(words[5]) : player.getWorld(),
					Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			// The player moves only if no handler cancelled the event.
			if (!events.callEvent(new PlayerMoveEvent(player)).isCancelled()) {
				player.teleport(to);
			}
		}
		case "break" -> events.callEvent(new BlockBreakEvent(player));
		case "place" -> events.callEvent(new BlockPlaceEvent(player));
		// The name is upper-cased to match the constant, so "creeper" becomes CREEPER; an unknown
		// name makes valueOf throw.
		case "explode" -> events.callEvent(new EntityExplodeEvent(EntityType.valueOf(words[1].toUpperCase())));
		case "stop" -> {
			events.disablePlugins();
			// Returning false ends main's read loop.
			return false;
		}
		default -> server.print("Unknown input: " + line);
		}
		return true;
	}
}

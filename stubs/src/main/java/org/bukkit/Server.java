// Stand-in for a Minecraft server and Bukkit's Server: two worlds, the players, and one output
// where every message a player receives, the log, and each change and event are printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	/** Every line printed, without colour codes. */
	public final List<String> lines = new ArrayList<>();
	public final Logger logger = Logger.getLogger("Minecraft");
	/** The server's own console, as a command sender. */
	public final CommandSender console = message -> print("[console] " + message);
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, World> worlds = new LinkedHashMap<>();
	/** Everyone who ever joined, by lower-case name; those who quit come back as returning players. */
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server() {
		worlds.put("world", new World(this, "world"));
		worlds.put("world_nether", new World(this, "world_nether"));
		logger.setUseParentHandlers(false);
		for (Handler handler : logger.getHandlers()) {
			logger.removeHandler(handler);
		}
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print(record.getLevel() + ": " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(System.out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public void print(String line) {
		line = line.replaceAll("\u00A7.", "");
		System.out.println(line);
		lines.add(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** The online player of that name, in any case. */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null && player.online ? player : null;
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			if (player.online) {
				player.sendMessage(message);
			}
		}
	}

	/** A new player starts at the origin of "world"; a returning one where they left. */
	public void join(String name) {
		Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name, new Location(worlds.get("world"), 0, 0, 0)));
		player.online = true;
		PlayerJoinEvent event = pluginManager.callEvent(new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game"));
		player.playedBefore = true;
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
	}

	/** What a player types in the chat box: a command when it starts with a slash, else chat. */
	public void type(Player player, String text) {
		if (!text.startsWith("/")) {
			if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player)).isCancelled()
					&& !pluginManager.callEvent(new PlayerChatEvent(player)).isCancelled()) {
				broadcastMessage("<" + player.getDisplayName() + "> " + text);
			}
			return;
		}
		if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) {
			dispatch(player, text);
		}
	}

	/** Runs a command, typed with its slash, for a player or the console. */
	public void dispatch(CommandSender sender, String text) {
		String[] words = text.substring(1).split(" ");
		String label = words[0];
		for (JavaPlugin plugin : pluginManager.plugins) {
			for (Map.Entry<String, Map<String, Object>> declared : plugin.getDescription().get("commands").entrySet()) {
				if (declared.getKey().equalsIgnoreCase(label)) {
					Object usage = declared.getValue() == null ? null : declared.getValue().get("usage");
					try {
						if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length))) {
							sender.sendMessage((usage == null ? "/<command>" : usage.toString()).replace("<command>", label));
						}
					} catch (RuntimeException e) {
						sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
						logger.log(Level.SEVERE, "Unhandled exception executing command '" + text.substring(1) + "' in plugin " + plugin.getDescription().getName(), e);
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}
}

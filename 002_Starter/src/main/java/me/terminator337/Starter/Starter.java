/*
 * Implements a Bukkit plugin that carries out in-game teleport, spawn, kill, heal, set-spawn and
 * private-message commands, and logs each use to the server console. onEnable and onDisable only
 * log the plugin's name from its description. onCommand rejects senders that are not players. It
 * then picks a branch by the typed label, ignoring case, checks the argument count, looks up named
 * players through the server and acts on them. A shared step at the end logs the command, except
 * /msg, which logs its own text through the msg fields that each /msg call rewrites.
 */
package me.terminator337.Starter;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Starter extends JavaPlugin{
    
	public final Logger logger = Logger.getLogger("Minecraft"); //for console logging
	public static Starter plugin;
	
	/**
	 * Loop index for /msg; it starts at 1 so the recipient's name at args[0] is left out of the
	 * message text.
	 */
	public Integer intARGS;
	public Long lngARGS;
	/**
	 * Rebuilt on each /msg: send1 is the sender's copy, send2 the recipient's copy, and sendSERV
	 * the console line.
	 */
	public String send1,send2,sendSERV;
	
	public void onDisable(){
	
		PluginDescriptionFile pdfFile = this.getDescription(); //get .yml file details
		logger.info(pdfFile.getName() + " has been disabled!");
	
	}
	
	public void onEnable(){
		
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been enabled!");
	
	}
	
	
	
	/**
	 * Handles the plugin's commands and logs them to the console.
	 * 
	 * @return false when the sender is not a player or a named player is not online, so the
	 *         server follows with the command's usage; true otherwise
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Every branch below casts the sender to Player to teleport or message it, so senders that
		// are not players stop here.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return false;
		}
		Player player = (Player) sender;
		// Branches compare commandLabel, the alias as typed. A label matching none of them does
		// nothing, still reaches the logging step and returns true.
		if (commandLabel.equalsIgnoreCase("tp")) {

			if (args.length == 0) // TP to length = 0
			{
				player.sendMessage(ChatColor.RED + "Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA
						+ "/tp <Other player's name> OR /tp <Player1> <Player2>");
			} 
			else if (args.length == 1) 
			{
				// getPlayer gives null when no online player matches. The early return also skips
				// the shared logging step at the end.
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}
				Location targetPlayerLocation = targetPlayer.getLocation();

				player.sendMessage(ChatColor.YELLOW + "Teleporting you to "
						+ targetPlayer.getDisplayName() + "!");
				targetPlayer.sendMessage(ChatColor.YELLOW
						+ player.getDisplayName()
						+ " has teleported to your location!");
				player.teleport(targetPlayerLocation);

			} else if (args.length == 2) {

				Player targetPlayer = player.getServer().getPlayer(args[0]);
				Player targetPlayer1 = player.getServer().getPlayer(args[1]);
				// Both names must resolve. The error names args[0] if that player is offline,
				// otherwise args[1].
				if (targetPlayer == null || targetPlayer1 == null) {
					player.sendMessage(ChatColor.RED + (targetPlayer == null ? args[0] : args[1]) + " is not online!");
					return false;
				}
				Location targetPlayer1Location = targetPlayer1.getLocation();

				// The first named player moves to the second player's location, and the sender
				// stays where they are.
				targetPlayer.teleport(targetPlayer1Location);

				player.sendMessage(ChatColor.YELLOW + "Teleporting "
						+ targetPlayer.getDisplayName() + " to "
						+ targetPlayer1.getDisplayName() + "!");
				targetPlayer.sendMessage(ChatColor.YELLOW
						+ player.getDisplayName() + " has teleported you to "
						+ targetPlayer1.getDisplayName() + "!");
				targetPlayer1.sendMessage(ChatColor.YELLOW
						+ player.getDisplayName() + " has teleported "
						+ targetPlayer.getDisplayName()
						+ " to your location!");

			} else if (args.length > 2) {
				player.sendMessage(ChatColor.RED + "Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA
						+ "/tp <Other player's name> OR /tp <Player1> <Player2>");
			}
		}
		else
			
			if (commandLabel.equalsIgnoreCase("tphere")) {
			// Exactly one name is accepted, so zero names and two or more names both show the
			// usage text.
			if (args.length != 1) {
				// args length is not 1! wrong syntax
				player.sendMessage(ChatColor.RED + "Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA
						+ "/tphere <Other player's name>");
			} else if (args.length == 1) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}
				// The sender's location is read once here, and the target is moved to that spot.
				Location playerLocation = player.getLocation();

				player.sendMessage(ChatColor.YELLOW + "Teleporting "
						+ targetPlayer.getDisplayName() + " to your location!");
				targetPlayer.sendMessage(ChatColor.YELLOW
						+ player.getDisplayName()
						+ " has teleported you to their location!");
				targetPlayer.teleport(playerLocation);

			}

		} else

		if (commandLabel.equalsIgnoreCase("spawn")) {
			if (args.length == 0) {
				Location spawn = player.getWorld().getSpawnLocation();
				player.teleport(spawn);

				player.sendMessage(ChatColor.YELLOW + "You have respawned");
			} else if (args.length == 1) {
				// Spawn is taken from the sender's world, so a target standing in another world is
				// sent to the sender's world spawn.
				Location spawn = player.getWorld().getSpawnLocation();
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}
				targetPlayer.teleport(spawn);

				targetPlayer.sendMessage(ChatColor.YELLOW
						+ player.getDisplayName()
						+ " has teleported you to spawn!");
				player.sendMessage(ChatColor.YELLOW
						+ targetPlayer.getDisplayName() + " has respawned");

			} else if (args.length > 1) {
				player.sendMessage(ChatColor.RED + "Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA
						+ "/spawn OR /spawn <Other player's name>");
			}

		} else
		// Kill Command-------------------------------------------------
		if (commandLabel.equalsIgnoreCase("kill")) {
			if (args.length == 0) {
				// Setting health to 0 kills the player.
				player.setHealth(0);
				player.sendMessage(ChatColor.RED + "You have committed suicide!");
			} else if (args.length == 1) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}

				player.sendMessage(ChatColor.RED + "You have killed "
						+ targetPlayer.getDisplayName() + "!");
				targetPlayer.sendMessage(ChatColor.RED
						+ player.getDisplayName() + " has killed you!");
				targetPlayer.setHealth(0);

			} else if (args.length > 1) {
				player.sendMessage(ChatColor.RED + "Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA
						+ "/kill OR /kill <Other player's name>");
			}

		} else
		// heal Command ---------------------------------------------
		if (commandLabel.equalsIgnoreCase("heal")) {
			if (args.length == 0) {
				// Health 20 is a full bar at the default maximum, and setting fire ticks to 0 puts
				// out any burning.
				player.setHealth(20);
				player.setFireTicks(0);

				player.sendMessage(ChatColor.GREEN + "You have healed yourself!");
			} else if (args.length == 1) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}

				player.sendMessage(ChatColor.GREEN + "You have healed "
						+ targetPlayer.getDisplayName() + "!");
				targetPlayer.sendMessage(ChatColor.GREEN
						+ player.getDisplayName() + " has healed you!");
				targetPlayer.setHealth(20);
				targetPlayer.setFireTicks(0);

			} else if (args.length > 1) {
				player.sendMessage(ChatColor.RED + "Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA
						+ "/heal OR /heal <Other player's name>");
			}

		} else
			
		// setspawn Command ---------------------------------------------
		if (commandLabel.equalsIgnoreCase("setspawn")) {
			// Block coordinates cut the sender's position down to whole blocks. Any arguments are
			// ignored, but they still affect what the logging step writes.
			player.getWorld().setSpawnLocation(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
			player.sendMessage(ChatColor.GREEN + "Spawn set at your location! Use " + ChatColor.YELLOW + "/spawn " + ChatColor.GREEN + "to come back here!");

		} else
		//msg command------------------------------------------------
		if (commandLabel.equalsIgnoreCase("msg")) {
			// Needs a name plus at least one word. This also ensures that the do-while below
			// starts with args[1] in range and ends when the index reaches args.length.
			if (args.length < 2) {
				player.sendMessage(ChatColor.RED + "Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA
						+ "/msg <Other player's name> <Your message>");
			} else if (args.length >= 2) {

				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}
				// Each prefix already ends in a space and the loop adds another before every word.
				send2 = "[" + player.getDisplayName() + " -> " + "Me] ";
				send1 = "[Me -> " + targetPlayer.getDisplayName() + "] ";
				sendSERV = "<" + player.getDisplayName() + "> /msg " +targetPlayer.getDisplayName() + " ";
				
				intARGS=1;
				// Appends words 1..n-1 to all three strings. For example, /msg Bob hi there gives
				// args of length 3, so the loop runs for indices 1 and 2 and send1 becomes "[Me ->
				// Bob]  hi there".
				do{
					send1 = send1 + " " +  args[intARGS];
					send2 = send2 + " " + args[intARGS];
					sendSERV = sendSERV + " " + args[intARGS];
					intARGS++;
				}
				while (intARGS != args.length);
				player.sendMessage(send1);
				targetPlayer.sendMessage(send2);
				logger.info(sendSERV);
				
			}

		}//end of commands
		
		// /msg is skipped because its branch has already logged the full message. All other labels
		// are logged here, including failed or misused ones that did not return early.
		if(commandLabel.equalsIgnoreCase("msg")==false)//stops /msg having 2 messages
		{
			if(args.length==0)
			{
				logger.info("<"+ player.getDisplayName()  +"> /"+commandLabel);
			}
			else if(args.length==1)
			{
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				// An online name is logged as the display name, and an unmatched name as the raw
				// text typed.
				logger.info("<"+ player.getDisplayName()  +"> /"+commandLabel+" "+(targetPlayer == null ? args[0] : targetPlayer.getDisplayName()));
			}
			else if(args.length==2)
			{
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				Player targetPlayer1 = player.getServer().getPlayer(args[1]);
				// Commands with three or more arguments match no case and are not logged.
				logger.info("<"+ player.getDisplayName()  +"> /"+commandLabel+" "+(targetPlayer == null ? args[0] : targetPlayer.getDisplayName())+ " "+(targetPlayer1 == null ? args[1] : targetPlayer1.getDisplayName()));
			}
		}//end of server log
		

		// True tells the server the command was handled, so no usage text follows, even after an
		// "Incorrect Syntax" reply.
		return true;
	}
}

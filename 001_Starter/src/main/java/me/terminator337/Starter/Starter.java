/*
 * Adds player commands to a Bukkit server and tracks which players are AFK. onEnable registers the
 * plugin as its own event listener. Three handlers react to join, chat and movement, and onCommand
 * handles every command by comparing its label, checking operator status where needed. The only
 * state kept between calls is listAFK: /afk adds a player to it, and chat, movement or any other
 * command removes them. Each handled command, apart from msg and settime, is then written to the
 * server log, with player arguments turned into display names.
 */
package me.terminator337.Starter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Starter extends JavaPlugin implements CommandExecutor, Listener {
    /**
     * Every log line this plugin writes goes through the logger named Minecraft, including the
     * command log at the end of onCommand.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Players currently marked AFK. A player is only added when contains() is false, so there are
     * no duplicates, and removal always broadcasts a "no longer AFK" line.
     */
    List<Player> listAFK = new ArrayList<Player>();
    public static Starter plugin;
    /**
     * Working values for msg and settime. They are overwritten each time they are used, so nothing
     * in them carries over from one command to the next; settime reuses send1 to hold its tick
     * count as text.
     */
    public Integer intARGS;
    public String send1;
    public String send2;
    public String sendSERV;

    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " has been disabled!");
    }
 
    @Override
    public void onEnable() {
    	PluginManager pm = this.getServer().getPluginManager();
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been enabled!");
        // The plugin is both the listener and its owner here, so the three @EventHandler methods
        // get events only once the plugin is enabled.
        pm.registerEvents(this, this);
    }
    
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event){
    	Player player = event.getPlayer();
    	// hasPlayedBefore() is false only on a player's first join, so returning players keep
    	// their saved position.
    	if(!player.hasPlayedBefore()){
    		Location spawn = player.getWorld().getSpawnLocation();
    		player.teleport(spawn);
    	}
    }
    
    @EventHandler
    public void onPlayerChat(PlayerChatEvent event){
    	Player player = event.getPlayer();
    	// Chatting ends AFK status. onPlayerMove and the check at the top of onCommand do the
    	// same, so any of the three ends it.
    	if(listAFK.contains(player)){
    		listAFK.remove(player);
    		player.getServer().broadcastMessage(ChatColor.GREEN+player.getDisplayName()+ChatColor.GRAY+" is no longer AFK!");
    	}
    }
    
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event){
    	Player player = event.getPlayer();
    	if(listAFK.contains(player)){
    		listAFK.remove(player);
    		player.getServer().broadcastMessage(ChatColor.GREEN+player.getDisplayName()+ChatColor.GRAY+" is no longer AFK!");
    	}    	
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Every branch below needs a location, world or inventory, which only a Player has.
        // Returning true stops Bukkit from printing the command's usage text.
        if(!(sender instanceof Player)){
        	sender.sendMessage(ChatColor.RED+"Only players can use this command!");
        	return true;
        }
        Player player = (Player) sender;
       
        // /afk is left out so its toggle further down sees the real state. Without this, an AFK
        // player typing /afk would be removed here and then added straight back, never leaving
        // AFK.
        if (!commandLabel.equalsIgnoreCase("afk")){
             if(listAFK.contains(player)){
            	listAFK.remove(player);
            	player.getServer().broadcastMessage(ChatColor.GREEN+player.getDisplayName()+ChatColor.GRAY+" is no longer AFK!");
             }
        }
        
        if (commandLabel.equalsIgnoreCase("tp")){
        	if(player.isOp()){
        		if(args.length == 0){
        			player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        			player.sendMessage(ChatColor.AQUA+"/tp <Other player's name> OR /tp <Player1> <Player2>");
        		}
        		else if(args.length == 1){
        			// getPlayer returns null when no online player matches the argument, which the
        			// check below reports back to the sender.
        			Player targetPlayer = player.getServer().getPlayer(args[0]);
        			if(targetPlayer == null){
        				player.sendMessage(ChatColor.RED+args[0]+" is not online!");
        				return true;
        			}
        			Location targetPlayerLocation = targetPlayer.getLocation();
        			player.sendMessage(ChatColor.YELLOW+"Teleporting you to "+targetPlayer.getDisplayName()+"!");
        			targetPlayer.sendMessage(ChatColor.YELLOW+player.getDisplayName()+" has teleported to your location!");
        			player.teleport(targetPlayerLocation);
        		}
        		else if(args.length == 2){
        			Player targetPlayer = player.getServer().getPlayer(args[0]);
        			Player targetPlayer1 = player.getServer().getPlayer(args[1]);
        			if(targetPlayer == null || targetPlayer1 == null){
        				// When both players are offline, only args[0] is named in the message.
        				player.sendMessage(ChatColor.RED+(targetPlayer == null ? args[0] : args[1])+" is not online!");
        				return true;
        			}
        			// The first named player is moved to the second. For example, "/tp a b" sends
        			// a to b's location, and the sender does not move.
        			Location targetPlayer1Location = targetPlayer1.getLocation();
        			targetPlayer.teleport(targetPlayer1Location);
        			player.sendMessage(ChatColor.YELLOW+"Teleporting "+targetPlayer.getDisplayName()+" to "+targetPlayer1.getDisplayName()+"!");
        			targetPlayer.sendMessage(ChatColor.YELLOW+player.getDisplayName()+" has teleported you to "+targetPlayer1.getDisplayName()+"!");
        			targetPlayer1.sendMessage(ChatColor.YELLOW+player.getDisplayName()+" has teleported "+targetPlayer.getDisplayName()+" to your location!");
        		}
        		else if(args.length > 2){
        			player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        			player.sendMessage(ChatColor.AQUA+"/tp <Other player's name> OR /tp <Player1> <Player2>");
        		}       		
        	}
        	else{
        		player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");
        	}
        }
        else if (commandLabel.equalsIgnoreCase("tphere")){
        	if(player.isOp()){
        		// Any count other than one is rejected here, so the else-if below is always true
        		// when it is reached.
        		if(args.length != 1){
        			player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        			player.sendMessage(ChatColor.AQUA+"/tphere <Other player's name>");
        		}
        		else if(args.length == 1){
        			Player targetPlayer = player.getServer().getPlayer(args[0]);
        			if(targetPlayer == null){
        				player.sendMessage(ChatColor.RED+args[0]+" is not online!");
        				return true;
        			}
        			Location playerLocation = player.getLocation();
        			player.sendMessage(ChatColor.YELLOW+"Teleporting "+targetPlayer.getDisplayName()+" to your location!");
        			targetPlayer.sendMessage(ChatColor.YELLOW+player.getDisplayName()+" has teleported you to their location!");
        			targetPlayer.teleport(playerLocation);
        		} 
        	}
        	else{
        		player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");
        	}
        }
        else if (commandLabel.equalsIgnoreCase("spawn")){
        	// With no argument, /spawn works for any player; sending someone else there needs op.
        	if(args.length == 0){
        		Location spawn = player.getWorld().getSpawnLocation();
        		player.teleport(spawn);
        		player.sendMessage(ChatColor.YELLOW+"You have respawned");
        	}
        	else if(args.length == 1){
        		if(player.isOp()){
        			// This uses the spawn of the sender's world, not the target's, so a target in
        			// another world changes world.
        			Location spawn = player.getWorld().getSpawnLocation();
        			Player targetPlayer = player.getServer().getPlayer(args[0]);
        			if(targetPlayer == null){
        				player.sendMessage(ChatColor.RED+args[0]+" is not online!");
        				return true;
        			}
        			targetPlayer.teleport(spawn);
        			targetPlayer.sendMessage(ChatColor.YELLOW+player.getDisplayName()+" has teleported you to spawn!");
        			player.sendMessage(ChatColor.YELLOW+targetPlayer.getDisplayName()+" has respawned");
        		}
        		else{
        			player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");
        		}
        	}
        	else if(args.length > 1){
        		player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        		player.sendMessage(ChatColor.AQUA+"/spawn OR /spawn <Other player's name>");
        	} 	
        }
        else if(commandLabel.equalsIgnoreCase("kill")){
        	if(player.isOp()){
        		if(args.length == 0){
        			// Health 0 kills the sender, and the kill goes through the normal death
        			// handling.
        			player.setHealth(0);
        			player.sendMessage(ChatColor.RED+"You have committed suicide!");
        		}
        		else if(args.length == 1){
        			Player targetPlayer = player.getServer().getPlayer(args[0]);
        			if(targetPlayer == null){
        				player.sendMessage(ChatColor.RED+args[0]+" is not online!");
        				return true;
        			}
        			player.sendMessage(ChatColor.RED+"You have killed "+targetPlayer.getDisplayName()+"!");
        			targetPlayer.sendMessage(ChatColor.RED+player.getDisplayName()+" has killed you!");
        			targetPlayer.setHealth(0);
        			
        		}
        		else if(args.length > 1){
        			player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        			player.sendMessage(ChatColor.AQUA+"/kill OR /kill <Other player's name>");
        		}
        	}
        	else{
        		player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");
        	}
        }
        else if(commandLabel.equalsIgnoreCase("afk")){
        	// /afk takes no arguments and switches the sender between AFK and not AFK,
        	// broadcasting the new state to everyone.
        	if(args.length != 0){
        		player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        		player.sendMessage(ChatColor.AQUA+"/afk");
        	}
        	else if(args.length == 0){
        		if(listAFK.contains(player)){
            		listAFK.remove(player);
            		player.getServer().broadcastMessage(ChatColor.GREEN+player.getDisplayName()+ChatColor.GRAY+" is no longer AFK!");
            	}
            	else{
            		listAFK.add(player);
            		player.getServer().broadcastMessage(ChatColor.GREEN+player.getDisplayName()+ChatColor.GRAY+" is now AFK!");
            	}
        	}
        }
        else if(commandLabel.equalsIgnoreCase("heal")){
        	if(player.isOp()){
        		if(args.length == 0){
        			// A self-heal sets health and food to 20 and puts out fire.
        			player.setHealth(20);
        			player.setFireTicks(0);
        			player.setFoodLevel(20);
        			player.sendMessage(ChatColor.GREEN+"You have healed yourself!");
        		}
        		else if(args.length == 1){
        			Player targetPlayer = player.getServer().getPlayer(args[0]);
        			if(targetPlayer == null){
        				player.sendMessage(ChatColor.RED+args[0]+" is not online!");
        				return true;
        			}
        			player.sendMessage(ChatColor.GREEN+"You have healed "+targetPlayer.getDisplayName()+"!");
        			targetPlayer.sendMessage(ChatColor.GREEN+player.getDisplayName()+" has healed you!");
        			targetPlayer.setHealth(20);
        			targetPlayer.setFireTicks(0);
        		}
        		else if(args.length > 1){
        			player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        			player.sendMessage(ChatColor.AQUA+"/heal OR /heal <Other player's name>");
        		}
        	}
        	else{
        		player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");
        	}
        }
        else if(commandLabel.equalsIgnoreCase("setspawn")){
        	if(player.isOp()){
        		// The player's block coordinates are used, so spawn lands on the whole block they
        		// stand in, not their exact position.
        		player.getWorld().setSpawnLocation(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
        		player.sendMessage(ChatColor.GREEN+"Spawn set at your location! Use "+ChatColor.YELLOW+"/spawn "+ChatColor.GREEN+"to come back here!");
        	}
        	else{
        		player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");
        	}       	
        }
        else if(commandLabel.equalsIgnoreCase("msg")){
        	// At least a target name and one word of text are needed.
        	if(args.length < 2){
        		player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        		player.sendMessage(ChatColor.AQUA+"/msg <Other player's name> <Your message>");
        	}
        	else if(args.length >= 2){
        		Player targetPlayer = player.getServer().getPlayer(args[0]);
        		if(targetPlayer == null){
        			player.sendMessage(ChatColor.RED+args[0]+" is not online!");
        			return true;
        		}
        		// send2 goes to the recipient, send1 is the sender's own copy, and sendSERV is the
        		// log line. All three are built from the same words.
        		send2 = ChatColor.GRAY+"["+player.getDisplayName()+" -> "+"Me]"+ChatColor.WHITE+" ";
        		send1 = ChatColor.GRAY+"[Me -> "+targetPlayer.getDisplayName()+"]"+ChatColor.WHITE+" ";
        		sendSERV = "<"+player.getDisplayName()+"> /msg "+targetPlayer.getDisplayName()+" ";
        		intARGS = 1;
        		// A do-while is safe because args.length is at least 2, so the first index, 1, is
        		// always in range. For "/msg x hi there", args is {x, hi, there}: "hi" and "there"
        		// are appended, then intARGS reaches 3 and the loop stops.
        		do{
        			send1 = send1 + " " + args[intARGS];
        			send2 = send2 + " " + args[intARGS];
        			sendSERV = sendSERV + " " + args[intARGS];
        			intARGS++;	
        		} while(intARGS != args.length);       		
        		player.sendMessage(send1);
        		targetPlayer.sendMessage(send2);
        		logger.info(sendSERV);
        	}
        }
        else if(commandLabel.equalsIgnoreCase("settime")){
        	if(player.isOp()){
        		// The hour must be a plain whole number, as the branches below match its text.
        		if(args.length != 1 || !args[0].matches("-?[1-9]\\d*|0")){
        			player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        			player.sendMessage(ChatColor.AQUA+"/settime <Hour 1 -> 24>");
        		}
        		else{
        			// The regex has already limited args[0] to a plain integer, so parsing here
        			// only feeds the 1-24 range check.
        			long hour = Long.parseLong(args[0]);
        			if (hour < 1 || hour > 24){
        				player.sendMessage(ChatColor.RED+"Please pick an hour between 1 and 24");
        			}
        			else{
        				// Each hour maps to a world time 1000 ticks after the one before, with
        				// hour 6 at 0. Earlier hours wrap to the top: hour 5 is 23000, and hour 13
        				// is 7000. The regex rules out forms like "07", so any value that passes
        				// the range check matches exactly one branch, and send1 is always set
        				// before it is parsed.
        				if(args[0].equalsIgnoreCase("1"))
        	        		send1 = "19000";
        	        	else if(args[0].equalsIgnoreCase("2"))
        	        		send1 = "20000";
        	        	else if(args[0].equalsIgnoreCase("3"))
        	        		send1 = "21000";
        	        	else if(args[0].equalsIgnoreCase("4"))
        	        		send1 = "22000";
        	        	else if(args[0].equalsIgnoreCase("5"))
        	        		send1 = "23000";
        	        	else if(args[0].equalsIgnoreCase("6"))
        	        		send1 = "0";
        	        	else if(args[0].equalsIgnoreCase("7"))
        	        		send1 = "1000";
        	        	else if(args[0].equalsIgnoreCase("8"))
        	        		send1 = "2000";
        	        	else if(args[0].equalsIgnoreCase("9"))
        	        		send1 = "3000";
        	        	else if(args[0].equalsIgnoreCase("10"))
        	        		send1 = "4000";
        	        	else if(args[0].equalsIgnoreCase("11"))
        	        		send1 = "5000";
        	        	else if(args[0].equalsIgnoreCase("12"))
        	        		send1 = "6000";
        	        	else if(args[0].equalsIgnoreCase("13"))
        	        		send1 = "7000";
        	        	else if(args[0].equalsIgnoreCase("14"))
        	        		send1 = "8000";
        	        	else if(args[0].equalsIgnoreCase("15"))
        	        		send1 = "9000";
        	        	else if(args[0].equalsIgnoreCase("16"))
        	        		send1 = "10000";
        	        	else if(args[0].equalsIgnoreCase("17"))
        	        		send1 = "11000";
        	        	else if(args[0].equalsIgnoreCase("18"))
        	        		send1 = "12000";
        	        	else if(args[0].equalsIgnoreCase("19"))
        	        		send1 = "13000";
        	        	else if(args[0].equalsIgnoreCase("20"))
        	        		send1 = "14000";
        	        	else if(args[0].equalsIgnoreCase("21"))
        	        		send1 = "15000";
        	        	else if(args[0].equalsIgnoreCase("22"))
        	        		send1 = "16000";
        	        	else if(args[0].equalsIgnoreCase("23"))
        	        		send1 = "17000";
        	        	else if(args[0].equalsIgnoreCase("24"))
        	        		send1 = "18000";
        				// Only the sender's own world has its time changed.
        				Long ticks = Long.parseLong(send1);
        				player.getWorld().setTime(ticks);
        				player.sendMessage(ChatColor.YELLOW+"The time has been set to "+args[0]+" O'clock!");   				
        			}      			
        		}
        	}
        	else{
        		player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");
        	}
        }
        else if (commandLabel.equalsIgnoreCase("clearinventory")){
        	// Clearing your own inventory needs no op; clearing someone else's does.
        	if(args.length == 0){
        		player.getInventory().clear();
        		player.sendMessage(ChatColor.YELLOW+"Inventory cleared!");
        	}
        	else if(args.length == 1){
        		if(player.isOp()){
        			Player targetPlayer = player.getServer().getPlayer(args[0]);
        			if(targetPlayer == null){
        				player.sendMessage(ChatColor.RED+args[0]+" is not online!");
        				return true;
        			}
        			targetPlayer.getInventory().clear();
        			player.sendMessage(ChatColor.YELLOW+"You have cleared "+targetPlayer.getDisplayName()+"'s inventory!");
        			targetPlayer.sendMessage(ChatColor.RED+player.getDisplayName()+" has cleared your inventory!");
        		}
        		else{
        			player.sendMessage(ChatColor.RED+"This commands requires operator permissions!");   			
        		}      		
        	}
        	else if(args.length > 1){
        		player.sendMessage(ChatColor.RED+"Incorrect Syntax! Correct syntax:");
        		player.sendMessage(ChatColor.AQUA+"/clearinventory OR /clearinventory <Other player's name>");
        	}
        }
        // msg logs its own line through sendSERV, and settime's single argument is an hour, not a
        // player name, so both are kept out of this generic log that resolves arguments as player
        // names. A name with no online player is logged as typed.
        if (!commandLabel.equalsIgnoreCase("msg") && !commandLabel.equalsIgnoreCase("settime")){	
    	    // For example, "/heal x" with x online logs "<sender display name> /heal <x's display
    	    // name>". Commands with more than two arguments get no log line at all.
    	    if(args.length == 0){
    		logger.info("<"+player.getDisplayName()+"> /"+commandLabel);   		   
    	    }
        	else if(args.length == 1){
        		Player targetPlayer = player.getServer().getPlayer(args[0]);
        		logger.info("<"+player.getDisplayName()+"> /"+commandLabel+" "+(targetPlayer == null ? args[0] : targetPlayer.getDisplayName()));
        	}
        	else if(args.length == 2){
        		Player targetPlayer = player.getServer().getPlayer(args[0]);
        		Player targetPlayer1 = player.getServer().getPlayer(args[1]);
        		logger.info("<"+player.getDisplayName()+"> /"+commandLabel+" "+(targetPlayer == null ? args[0] : targetPlayer.getDisplayName())+" "+(targetPlayer1 == null ? args[1] : targetPlayer1.getDisplayName()));
        	}
        }
        // Every path returns true, including syntax errors, so Bukkit never shows plugin.yml usage
        // text; errors are reported only by the messages above.
        return true;
    }
}

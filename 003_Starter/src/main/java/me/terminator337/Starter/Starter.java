/*
 * Runs a Bukkit server plugin that reads its settings from config.yml when enabled, registers
 * itself as the event listener, and serves a set of player-only commands from one onCommand
 * method, each gated by a permission node. The listeners filter typed commands against a disabled
 * list and print the enabled list on /help. They also greet joining players, keep a short list of
 * recent joins, stop building without permission, cancel creeper explosions when configured, and
 * clear AFK status on chat or movement. listAFK is shared by /afk, the chat and move listeners and
 * every other command, while listUSERS is filled on join and read by /listusers. intARGS, send1,
 * send2, sendSERV and users are reused scratch fields written by several handlers. onEnable must
 * run before any handler, since it fills the command lists that onCommandSent reads.
 */
package me.terminator337.Starter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Starter extends JavaPlugin implements CommandExecutor, Listener {
	 /**
	  * Shared server logger used for the enable and disable lines, the per-command log lines and
	  * mail file errors.
	  */
	 public final Logger logger = Logger.getLogger("Minecraft");
	 /**
	  * Wrapped in a synchronized list because afkChat handles AsyncPlayerChatEvent, which Bukkit
	  * may fire off the main thread, while the move listener and the commands change the list on
	  * the main thread.
	  */
	 List<Player> listAFK = Collections.synchronizedList(new ArrayList<Player>());
	 /**
	  * Recent joins in arrival order, capped at ten by playerJoin. A player who rejoins is added
	  * again, so the same player can appear more than once.
	  */
	 List<Player> listUSERS = new ArrayList<Player>();
	 /**
	  * Printed line by line by /help. It is read in onEnable and read again by /ssreload.
	  */
	 List<String> enabledcommands;
	 /**
	  * Command names without the leading slash. onCommandSent checks them with a case-sensitive
	  * contains, so "tp" blocks "/tp" but not "/TP".
	  */
	 List<String> disabledcommands;
	 List<String> commandSignCommands;
	 List<String> commandSignCurrentCommand;
	 public boolean creeperdmg;
	 public boolean greeting;
	 public boolean spawnTF;
	 public String defaultgreeting;
	 public String servername;
	 public static Starter plugin;
	 /**
	  * Loop counter shared by /help, /listusers, /msg and /mail read. It is boxed, so each
	  * comparison with a list size or args.length unboxes it.
	  */
	 public Integer intARGS;
	 public String send1;
	 public String send2;
	 public String sendSERV;
	 /**
	  * Created lazily by reloadhomeConfig and written back by saveHomeConfig.
	  */
	 public FileConfiguration homeConfig = null;
	 public File homeConfigFile = null;
	 public Player users;
	 public Material blockTYPE;
	 /**
	  * Resolved against the server's working directory rather than getDataFolder().
	  */
	 String dirPathS = "plugins/Server Starter/";
	 File dirPathF = new File(dirPathS);
	 /**
	  * Mail store read and written by /mail. Writing needs the parent directory to exist, and a
	  * failed write is logged by the mail branch's catch.
	  */
	 String mailPathS = dirPathS + "mail.csv";
	 File mailPathF = new File(mailPathS);
	

	 public void onDisable() {
	        PluginDescriptionFile pdfFile = this.getDescription();
	        this.logger.info(pdfFile.getName() + " has been disabled!");
	    }

	    /**
	     * Creates the default files if they are missing, caches the config values the handlers
	     * read, and registers the listeners last.
	     */
	    public void onEnable() {
	        PluginManager pm = this.getServer().getPluginManager();
	        PluginDescriptionFile pdfFile = this.getDescription();
	        this.logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been enabled!");
	        
	        // saveDefaultConfig copies the bundled config.yml only when the file is absent, so
	        // existing settings are kept.
	        if (!new File(this.getDataFolder(),"config.yml").exists()) {
	        	this.saveDefaultConfig();
	        }
	        
	        // reloadhomeConfig loads a configuration backed by the bundled defaults, and
	        // saveHomeConfig then writes homeConfig.yml to disk. The save must come second because
	        // it does nothing while homeConfig is still null.
	        if (!new File(this.getDataFolder(),"homeConfig.yml").exists()) {
	        	this.reloadhomeConfig();
	        	this.saveHomeConfig();
	        }
	        
	        // These values are read once here. Changing them in config.yml takes effect only after
	        // the plugin is enabled again.
	        defaultgreeting = this.getConfig().getString("Welcome-defaultmessage");
	        this.creeperdmg = this.getConfig().getBoolean("Creeper-blockdamage");
	        this.servername = this.getConfig().getString("Welcome-servername");
	        this.greeting = this.getConfig().getBoolean("Welcome-message");
	        enabledcommands = this.getConfig().getStringList("enabled-commands");
	        disabledcommands = this.getConfig().getStringList("disabled-commands");
	        spawnTF = this.getConfig().getBoolean("Spawn-usedefaultworld");
	        // Done after the fields above are filled, so no event reaches a handler while
	        // enabledcommands or disabledcommands is still null.
	        pm.registerEvents(this, this);
	        
	        
	        }
/**
 * LOWEST priority runs this before other listeners of the event. Cancelling the event stops the
 * server from running the command.
 */
@EventHandler(priority = EventPriority.LOWEST)
public void onCommandSent(PlayerCommandPreprocessEvent event) {
	Player player = event.getPlayer();
	// The raw message keeps its leading slash. For example, "/tp Bob" gives parts[0] = "/tp", and
	// the substring gives "tp".
	String[] parts = event.getMessage().split(" ");
	String command =parts[0];
	command = command.substring(1, command.length());
	
	
	// This branch only prints the list and does not cancel the event, so the server's own help
	// still runs afterwards unless "help" is also in disabledcommands.
	if (command.equalsIgnoreCase("help")){
		
		player.sendMessage(ChatColor.YELLOW + "Displaying all Server Starter commands:");
		intARGS = 0;
		// The do-while would call get(0) on an empty list, so the isEmpty guard is what keeps an
		// empty enabled-commands list from throwing.
		if (!enabledcommands.isEmpty()){
		do{
			send1 = enabledcommands.get(intARGS);
			player.sendMessage(ChatColor.AQUA +send1);
			intARGS++;
		}while(intARGS != enabledcommands.size());
		}
		
	}

	if (disabledcommands.contains(command)){
		event.setCancelled(true);
	}
	

}
@EventHandler
public void playerJoin(PlayerJoinEvent event){
	Player player = event.getPlayer();
	
	// A first-time player is moved to the spawn of the world they joined in, so setspawn decides
	// where new players start.
	if(!player.hasPlayedBefore()){
		Location spawn = player.getWorld().getSpawnLocation();
		player.teleport(spawn);
	
	}
	// This keeps at most ten entries. At size 10, the oldest entry is dropped to leave 9, and the
	// add brings it back to 10.
	if (listUSERS.size() > 9){
		listUSERS.remove(0);
	}
	listUSERS.add(player);
	
	
	// Welcome-message true gives the server-name welcome. False falls back to the configured
	// default line after the player's name.
	if (this.greeting == true){
		
		event.setJoinMessage(ChatColor.YELLOW + "Welcoming " + ChatColor.AQUA + player.getDisplayName()+ ChatColor.YELLOW + " to " + this.servername + "!");
	}
	else if (this.greeting == false){
		
		event.setJoinMessage(ChatColor.YELLOW + player.getDisplayName() + " " + this.defaultgreeting);
	
	}


}

@EventHandler
public void onBlockBreak(BlockBreakEvent event) {
	Player player = event.getPlayer();
	// Breaking and placing share one permission node, and without it the action is cancelled.
	if (!player.hasPermission("serverstarter.basic.build")){
	player.sendMessage(ChatColor.RED +"You do not have permission to build on this server!");
	event.setCancelled(true);
	}
}
@EventHandler
public void onBlockPlace(BlockPlaceEvent event) {
	Player player = event.getPlayer();
	if (!player.hasPermission("serverstarter.basic.build")){
	player.sendMessage(ChatColor.RED +"You do not have permission to build on this server!");
	event.setCancelled(true);
	}
}
@EventHandler
public void afkChat(AsyncPlayerChatEvent event) {
	Player player = event.getPlayer();
// Chatting ends AFK status, with the same broadcast used by /afk and by movement.
if(listAFK.contains(player)){
	listAFK.remove(player);
	player.getServer().broadcastMessage(ChatColor.GREEN + player.getDisplayName() + ChatColor.GRAY + " is no longer AFK!");
}
}
@EventHandler
public void onCreeperExplode(EntityExplodeEvent event) {
	// Only creeper explosions are touched, and only when Creeper-blockdamage is false. Explosions
	// from every other entity type go ahead unchanged.
	if(event.getEntityType() == EntityType.CREEPER && !this.creeperdmg){
	event.setCancelled(true);
}
}
@EventHandler
public void onPlayerMove(PlayerMoveEvent event) {

	Player player = event.getPlayer();
	// PlayerMoveEvent also fires when the player only turns their head, so looking around also
	// ends AFK status.
	if(listAFK.contains(player)){
		listAFK.remove(player);
		player.getServer().broadcastMessage(ChatColor.GREEN + player.getDisplayName() + ChatColor.GRAY + " is no longer AFK!");
	}
	
}

	   
        

/**
 * The File is made once, but its content is reloaded from disk on every call. Keys missing from
 * the file fall back to the homeConfig.yml bundled in the jar, when there is one.
 */
public void reloadhomeConfig() {
    if (homeConfigFile == null) {
    homeConfigFile = new File(getDataFolder(), "homeConfig.yml");
    }
    homeConfig = YamlConfiguration.loadConfiguration(homeConfigFile);
   
// Look for defaults in the jar
    InputStream defConfigStream = this.getResource("homeConfig.yml");
    if (defConfigStream != null) {
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
        homeConfig.setDefaults(defConfig);
    }
}

/**
 * Loads on first use, so callers never receive null.
 */
public FileConfiguration getHomeConfig() {
    if (homeConfig == null) {
        this.reloadhomeConfig();
    }
    return homeConfig;
}

public void saveHomeConfig() {
    // Does nothing until reloadhomeConfig has run. A write failure is logged at SEVERE rather than
    // thrown.
    if (homeConfig == null || homeConfigFile == null) {
    return;
    }
    try {
        homeConfig.save(homeConfigFile);
    } catch (IOException ex) {
        Logger.getLogger(JavaPlugin.class.getName()).log(Level.SEVERE, "Could not save config to " + homeConfigFile, ex);
    }
}

	/**
	 * Dispatches on commandLabel, the label as typed, compared case-insensitively. It always
	 * returns true, so Bukkit never prints a usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,String[] args) {
		// Every branch below uses the sender as a Player, so console and command-block senders are
		// turned away here.
		if (!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		
		// /afk is left out so that its own toggle still sees the player's current AFK state.
		if(!commandLabel.equalsIgnoreCase("afk")){
		if(listAFK.contains(player)){
			listAFK.remove(player);
			player.getServer().broadcastMessage(ChatColor.GREEN + player.getDisplayName() + ChatColor.GRAY + " is no longer AFK!");
		}
		}
		// Zero arguments prints the syntax, one argument teleports the sender to that player, two
		// moves the first named player to the second and needs the extra tp.others node, and more
		// than two prints the syntax.
		if (commandLabel.equalsIgnoreCase("tp")){
			if (player.hasPermission("serverstarter.admin.tp")){
			if (args.length == 0){
			player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
			player.sendMessage(ChatColor.AQUA + "/tp <Other player's name> OR /tp <Player1> <Player2>");
			
			}
			
			else if (args.length == 1){
			
			Player targetPlayer = player.getServer().getPlayer(args[0]);
			if (targetPlayer == null){
				player.sendMessage(ChatColor.RED + args[0] + " is not online!");
				return true;
			}
			Location targetPlayerLocation = targetPlayer.getLocation();
			player.sendMessage(ChatColor.YELLOW + "Teleporting you to " + targetPlayer.getDisplayName() + "!");
			targetPlayer.sendMessage(ChatColor.YELLOW + player.getDisplayName() + " has teleported to your location!");
			player.teleport(targetPlayerLocation);
			}else if (args.length == 2){
				if (player.hasPermission("serverstarter.admin.tp.others")){
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					Player targetPlayer1 = player.getServer().getPlayer(args[1]);
					if (targetPlayer == null || targetPlayer1 == null){
						// Names the first player who is offline. When both are offline, only
						// args[0] is reported.
						player.sendMessage(ChatColor.RED + (targetPlayer == null ? args[0] : args[1]) + " is not online!");
						return true;
					}
					Location targetPlayer1Location = targetPlayer1.getLocation();
					targetPlayer.teleport(targetPlayer1Location);
					player.sendMessage(ChatColor.YELLOW + "Teleporting " + targetPlayer.getDisplayName() + " to " + targetPlayer1.getDisplayName() +"!");
					targetPlayer.sendMessage(ChatColor.YELLOW + player.getDisplayName() + " has teleported you to " + targetPlayer1.getDisplayName() + "!");
					targetPlayer1.sendMessage(ChatColor.YELLOW + player.getDisplayName() + " has teleported " + targetPlayer.getDisplayName() + " to your location!");
				
				} else {
					player.sendMessage(ChatColor.RED +"This command requires permissions!");
				}
			
			}else if (args.length > 2){
				player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA + "/tp <Other player's name> OR /tp <Player1> <Player2>");
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}
		
		}else if (commandLabel.equalsIgnoreCase("listusers")){
			
			if(player.hasPermission("serverstarter.admin.listusers")){
			intARGS = 0;
			player.sendMessage(ChatColor.YELLOW +"These are all the previous online players: ");
			if (!listUSERS.isEmpty()){
			do{
				users = listUSERS.get(intARGS);
				// Numbering starts at 1, so the oldest remembered join is shown as "1: <name>".
				send1 = (intARGS+1) + ": " + users.getDisplayName();
				player.sendMessage(ChatColor.AQUA +send1);
				intARGS++;
			}while(intARGS != listUSERS.size());
			}else{
				player.sendMessage(ChatColor.RED +"There are no previous players!");
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}

		}else if (commandLabel.equalsIgnoreCase("deletelistusers")){
			// Shares the listusers node, and clears the list without sending a confirmation.
			if(player.hasPermission("serverstarter.admin.listusers")){
			listUSERS.clear();
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}
		}else if (commandLabel.equalsIgnoreCase("tphere")){
			if(player.hasPermission("serverstarter.admin.tphere")){
			// Anything but exactly one name prints the syntax, so the else-if below always sees a
			// single argument.
			if (args.length != 1){
			player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
			player.sendMessage(ChatColor.AQUA + "/tphere <Other player's name>");
			} else if (args.length == 1){
			Player targetPlayer = player.getServer().getPlayer(args[0]);
			if (targetPlayer == null){
				player.sendMessage(ChatColor.RED + args[0] + " is not online!");
				return true;
			}
			Location playerLocation = player.getLocation();
			player.sendMessage(ChatColor.YELLOW + "Teleporting " + targetPlayer.getDisplayName() + " to your location!");
			targetPlayer.sendMessage(ChatColor.YELLOW + player.getDisplayName() + " has teleported you to their location!");
			targetPlayer.teleport(playerLocation);
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}

		}else if (commandLabel.equalsIgnoreCase("spawn")){
			if (player.hasPermission("serverstarter.basic.spawn")){
			if (args.length == 0){
				
				// With Spawn-usedefaultworld on, the world name is read from config.yml at each
				// use. That name must match a loaded world, or getWorld returns null and
				// getSpawnLocation fails.
				if(spawnTF){
					Server server = player.getServer();
					String configWorldName = this.getConfig().getString("Spawn-worldname");
					World spawnWorld = server.getWorld(configWorldName);
					Location spawn = spawnWorld.getSpawnLocation();
					
					player.teleport(spawn);
				}else{
				Location spawn = player.getWorld().getSpawnLocation();
				player.teleport(spawn);
				}
				// Sent after either branch has teleported the player.
				player.sendMessage(ChatColor.YELLOW +"You have respawned");
			}else if (args.length == 1){

				if (player.hasPermission("serverstarter.admin.spawn.others")){
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if (targetPlayer == null){
						player.sendMessage(ChatColor.RED + args[0] + " is not online!");
						return true;
					}
					if(spawnTF){
						
						Server server = player.getServer();
						String configWorldName = this.getConfig().getString("Spawn-worldname");
						World spawnWorld = server.getWorld(configWorldName);
						Location spawn = spawnWorld.getSpawnLocation();
						
						targetPlayer.teleport(spawn);
					}else{
					Location spawn = targetPlayer.getWorld().getSpawnLocation();
					targetPlayer.teleport(spawn);
					}
					targetPlayer.sendMessage(ChatColor.YELLOW + player.getDisplayName() + " has teleported you to spawn!");
					player.sendMessage(ChatColor.YELLOW +targetPlayer.getDisplayName() + " has respawned");
				}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
				}
			}else if(args.length > 1){
				player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA + "/spawn OR /spawn <Other player's name>");
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}
		}else if(commandLabel.equalsIgnoreCase("kill")){
			if(player.hasPermission("serverstarter.admin.kill")){
			if(args.length == 0){
				// Health 0 kills the player outright.
				player.setHealth(0);
				player.sendMessage(ChatColor.RED +"You have committed suicide!");
			}else if (args.length == 1){
				if(player.hasPermission("serverstarter.admin.kill.others")){
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if (targetPlayer == null){
						player.sendMessage(ChatColor.RED + args[0] + " is not online!");
						return true;
					}
					player.sendMessage(ChatColor.RED +"You have killed " + targetPlayer.getDisplayName() +"!");
					targetPlayer.sendMessage(ChatColor.RED +player.getDisplayName() + " has killed you!");
					targetPlayer.setHealth(0);
				
				}else{
					player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}
			}else if(args.length > 1){
				player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA + "/kill OR /kill <Other player's name>");
			}
			

		}else{
			player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}

	
		}else if (commandLabel.equalsIgnoreCase("afk")){
			if(player.hasPermission("serverstarter.basic.afk")){
			// With no arguments, /afk toggles the state: present in listAFK means leaving AFK,
			// absent means entering it, and both are broadcast to the whole server.
			if(args.length != 0){
			player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
			player.sendMessage(ChatColor.AQUA + "/afk");
			}else if (listAFK.contains(player)){
				listAFK.remove(player);
			player.getServer().broadcastMessage(ChatColor.GREEN + player.getDisplayName() + ChatColor.GRAY + " is no longer AFK!");
			
			}else{
				listAFK.add(player);
				player.getServer().broadcastMessage(ChatColor.GREEN + player.getDisplayName() + ChatColor.GRAY + " is now AFK!");
			
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}

		}else if(commandLabel.equalsIgnoreCase("heal")){
			if(player.hasPermission("serverstarter.admin.heal")){
			if(args.length == 0){
				// Resets health to 20, fire to 0 and food to 20 for the sender. The branch for
				// another player below resets only health and fire.
				player.setHealth(20);
				player.setFireTicks(0);
				player.setFoodLevel(20);
				player.sendMessage(ChatColor.GREEN +"You have healed yourself!");
			}else if (args.length == 1){
				if(player.hasPermission("serverstarter.admin.heal.others")){
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if (targetPlayer == null){
						player.sendMessage(ChatColor.RED + args[0] + " is not online!");
						return true;
					}
					player.sendMessage(ChatColor.GREEN +"You have healed " + targetPlayer.getDisplayName() +"!");
					targetPlayer.sendMessage(ChatColor.GREEN +player.getDisplayName() + " has healed you!");
					targetPlayer.setHealth(20);
					targetPlayer.setFireTicks(0);
					
				}else{
					player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}
			}else if(args.length > 1){
				player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA + "/heal OR /heal <Other player's name>");
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}
			
	
		}else if(commandLabel.equalsIgnoreCase("setspawn")){
			if (player.hasPermission("serverstarter.admin.setspawn")){
			// Uses the block coordinates, so the fractional part of the position is dropped and
			// the spawn lands on the block the player stands in.
			player.getWorld().setSpawnLocation(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
			player.sendMessage(ChatColor.GREEN + "Spawn set at your location! Use "+ChatColor.YELLOW+"/spawn "+ChatColor.GREEN+"to come back here!");
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");
			}
			
		}else if(commandLabel.equalsIgnoreCase("msg")){
			if (player.hasPermission("serverstarter.basic.msg")){
			// Needs a name plus at least one word, which also keeps args[1] in range for the
			// do-while below.
			if(args.length < 2){
				player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA + "/msg <Other player's name> <Your message>");
			}else if(args.length >= 2){
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null){
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return true;
				}
				// send2 is the recipient's line, send1 the sender's and sendSERV the log line. The
				// same words are appended to all three.
				send2 = ChatColor.GRAY + "["+player.getDisplayName()+ " -> " +"Me]" + ChatColor.WHITE + " ";
				send1 = ChatColor.GRAY + "[Me -> "+targetPlayer.getDisplayName()+"]" + ChatColor.WHITE + " ";
				sendSERV = "<"+player.getDisplayName()+"> /msg "+targetPlayer.getDisplayName()+" ";
				// Starts at index 1 to skip the player name. For "/msg Bob hi there", each of the
				// three strings gains " hi" and " there", so after the header's trailing space the
				// text reads "]  hi there".
				intARGS = 1;
				do{
					send1 = send1 + " " + args[intARGS];
					send2 = send2 + " " + args[intARGS];
					sendSERV = sendSERV + " " + args[intARGS];
					intARGS++;
				}while(intARGS != args.length);
				player.sendMessage(send1);
				targetPlayer.sendMessage(send2);
				// This is the only log line for /msg, which the general logging at the end of
				// onCommand leaves out.
				logger.info(sendSERV);
				
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");	
			}
		}else if(commandLabel.equalsIgnoreCase("settime")){
			if(player.hasPermission("serverstarter.admin.settime")){
			// The hour must be a plain whole number, as the branches below match its text.
			if(args.length != 1 || !args[0].matches("-?[1-9]\\d*|0")){
				player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA + "/settime <Hour 1 -> 24>");
			}else{
			// The regex has already ensured the text is a plain signed whole number, so only the
			// range check remains.
			long hour = Long.parseLong(args[0]);
			if(hour > 24 || hour < 1){
				player.sendMessage(ChatColor.RED + "Please pick an hour between 1 and 24");
			}else{
			// Hour h maps to ((h + 18) mod 24) * 1000 ticks, so 6 gives 0, the start of the game
			// day. For example, 18 gives 36 mod 24 = 12, which is 12000, and 1 gives 19 mod 24 =
			// 19, which is 19000.
			if(args[0].equalsIgnoreCase("1")){
				send1 = "19000";
			}else if(args[0].equalsIgnoreCase("2")){
				send1 = "20000";
			}else if(args[0].equalsIgnoreCase("3")){
				send1 = "21000";
			}else if(args[0].equalsIgnoreCase("4")){
				send1 = "22000";
			}else if(args[0].equalsIgnoreCase("5")){
				send1 = "23000";
			}else if(args[0].equalsIgnoreCase("6")){
				send1 = "0";
			}else if(args[0].equalsIgnoreCase("7")){
				send1 = "1000";
			}else if(args[0].equalsIgnoreCase("8")){
				send1 = "2000";
			}else if(args[0].equalsIgnoreCase("9")){
				send1 = "3000";
			}else if(args[0].equalsIgnoreCase("10")){
				send1 = "4000";
			}else if(args[0].equalsIgnoreCase("11")){
				send1 = "5000";
			}else if(args[0].equalsIgnoreCase("12")){
				send1 = "6000";
			}else if(args[0].equalsIgnoreCase("13")){
				send1 = "7000";
			}else if(args[0].equalsIgnoreCase("14")){
				send1 = "8000";
			}else if(args[0].equalsIgnoreCase("15")){
				send1 = "9000";
			}else if(args[0].equalsIgnoreCase("16")){
				send1 = "10000";
			}else if(args[0].equalsIgnoreCase("17")){
				send1 = "11000";
			}else if(args[0].equalsIgnoreCase("18")){
				send1 = "12000";
			}else if(args[0].equalsIgnoreCase("19")){
				send1 = "13000";
			}else if(args[0].equalsIgnoreCase("20")){
				send1 = "14000";
			}else if(args[0].equalsIgnoreCase("21")){
				send1 = "15000";
			}else if(args[0].equalsIgnoreCase("22")){
				send1 = "16000";
			}else if(args[0].equalsIgnoreCase("23")){
				send1 = "17000";
			}else if(args[0].equalsIgnoreCase("24")){
				send1 = "18000";
			}

				// Every hour from 1 to 24 that passes the range check has a branch above, so send1
				// holds a tick count here.
				Long ticks = Long.parseLong(send1);
				player.getWorld().setTime(ticks);
				player.sendMessage(ChatColor.YELLOW +"The time has been set to " + args[0] + "/24 hours");
			}
			
		
			}
		}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");	
	}
		}else if (commandLabel.equalsIgnoreCase("ssreload")){
			if(player.hasPermission("serverstarter.admin.ssreload")){
				 // If config.yml was deleted, the bundled default is written first, so the reload
				 // below reads a full file.
				 if (!new File(this.getDataFolder(),"config.yml").exists()) {
					 	this.saveDefaultConfig();
				        player.sendMessage(ChatColor.YELLOW +"No file detected! Creating new one...");
				        }
				// config.yml is read again, but only the two command lists are taken from it here.
				// The greeting, creeper and spawn settings keep the values read in onEnable.
				this.reloadConfig();
				enabledcommands = this.getConfig().getStringList("enabled-commands");
				disabledcommands = this.getConfig().getStringList("disabled-commands");
				player.sendMessage(ChatColor.GREEN +"Reload complete!");
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");	
			}
		}else if (commandLabel.equalsIgnoreCase("mail")){
			if(player.hasPermission("serverstarter.basic.mail")){
				// mail.csv holds one mail a row: recipient, sender, then the message, which may
				// itself hold commas.
				try{
				// The whole file is read on every /mail call, and send and clear write all the
				// rows back.
				List<String> rows = new ArrayList<String>();
				if(mailPathF.exists()){
					rows.addAll(Files.readAllLines(mailPathF.toPath()));
				}
				// args is checked for length before args[0] is read. A subcommand other than send,
				// read or clear does nothing.
				if(args.length == 0){
					player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
					player.sendMessage(ChatColor.AQUA + "/mail send <Other player's name> <Your message> OR /mail read OR /mail clear");
				}else if(args[0].equalsIgnoreCase("send")){
					if(args.length < 3){
						player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
						player.sendMessage(ChatColor.AQUA + "/mail send <Other player's name> <Your message>");
					}else{
						// Rows are stored as recipient, sender and message. For example, "/mail
						// send Bob hi, there" stores "Bob,<sender>,hi, there". The recipient is
						// kept exactly as typed.
						rows.add(args[1] + "," + player.getDisplayName() + "," + String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
						Files.write(mailPathF.toPath(), rows);
						player.sendMessage(ChatColor.GREEN +"Mail sent to " + args[1] + "!");
					}
				}else if(args[0].equalsIgnoreCase("read")){
					intARGS = 0;
					for(String row : rows){
						// The limit of 3 keeps commas inside the message. "Bob,Alice,hi, there"
						// splits into Bob, Alice and "hi, there".
						String[] mail = row.split(",", 3);
						// A row is matched to the reader by display name, ignoring case, so it
						// must equal the name typed by the sender.
						if(mail[0].equalsIgnoreCase(player.getDisplayName())){
							player.sendMessage(ChatColor.YELLOW + mail[1] + ": " + ChatColor.WHITE + mail[2]);
							intARGS++;
						}
					}
					if(intARGS == 0){
						player.sendMessage(ChatColor.RED +"You have no mail!");
					}
				}else if(args[0].equalsIgnoreCase("clear")){
					// Removes only the rows addressed to the reader and keeps everyone else's
					// mail. Writing creates the file if it did not exist.
					rows.removeIf(row -> row.split(",", 3)[0].equalsIgnoreCase(player.getDisplayName()));
					Files.write(mailPathF.toPath(), rows);
					player.sendMessage(ChatColor.GREEN +"Your mail has been cleared!");
				}
				}catch(IOException ex){
					logger.log(Level.SEVERE, "Could not use " + mailPathF, ex);
				}
				
			}
		}else if (commandLabel.equalsIgnoreCase("clearinventory")){
			if(player.hasPermission("serverstarter.admin.clearinventory")){
			// Zero arguments clears the sender's own inventory, one argument needs the
			// clearinventory.others node, and more prints the syntax.
			if (args.length == 0){
				player.getInventory().clear();
				player.sendMessage(ChatColor.YELLOW+"Inventory cleared!");
			}else if (args.length == 1){
				if (player.hasPermission("serverstarter.admin.clearinventory.others")){
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if (targetPlayer == null){
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return true;
				}
				targetPlayer.getInventory().clear();
				player.sendMessage(ChatColor.YELLOW+"You have cleared " + targetPlayer.getDisplayName() + "'s inventory!");
				targetPlayer.sendMessage(ChatColor.RED+player.getDisplayName() + " has cleared your inventory!");
				}else{
					player.sendMessage(ChatColor.RED +"This command requires permissions!");	
				}
			}else if (args.length > 1){
				player.sendMessage(ChatColor.RED +"Incorrect Syntax! Correct syntax:");
				player.sendMessage(ChatColor.AQUA + "/clearinventory OR /clearinventory <Other player's name>");
			}
			}else{
				player.sendMessage(ChatColor.RED +"This command requires permissions!");	
			}
		}
		// msg, settime and mail are left out because msg logs its own line, settime's argument is an
		// hour and mail's are a subcommand and a message, not player names. For every other command,
		// one or two arguments are logged as the display names of the players they name, or as typed
		// when no such player is online.
		if((!commandLabel.equalsIgnoreCase("msg"))&(!commandLabel.equalsIgnoreCase("settime"))&(!commandLabel.equalsIgnoreCase("mail"))){
			// Three or more arguments produce no log line at all. For example, "/tp Ann Bob" logs
			// "<sender> /tp Ann Bob" with display names when both players are online.
			if (args.length == 0){
				logger.info("<"+ player.getDisplayName() + "> /" + commandLabel);
			}else if (args.length == 1){
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				logger.info("<"+ player.getDisplayName() + "> /" + commandLabel + " " + (targetPlayer == null ? args[0] : targetPlayer.getDisplayName()));
			}else if (args.length == 2){
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				Player targetPlayer1 = player.getServer().getPlayer(args[1]);
				logger.info("<"+ player.getDisplayName() + "> /" + commandLabel + " " + (targetPlayer == null ? args[0] : targetPlayer.getDisplayName())+ " " + (targetPlayer1 == null ? args[1] : targetPlayer1.getDisplayName()));
			}
		}
		
		
		// Returned for every path, including syntax and permission failures, which already sent
		// their own messages.
		return true;

	
}
}

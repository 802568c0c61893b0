/*
 * Drives a configurable plugin build through the test host, writing a config.yml into the plugin's
 * data folder before each enable. Each test empties that folder, calls start with its own YAML,
 * then plays console lines. It checks the printed output and, for mail and config, the files left
 * behind. Permissions are nodes under serverstarter.basic and serverstarter.admin, set per player
 * with "perm" lines. Alice is an operator and Bob is not. Tests that need a second config replace
 * the server field and call start again.
 */
package me.terminator337.Starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Console;

/** Plays console lines against this module's plugin in the stand-in host, and reads what it printed. */
class StarterTest {
	/**
	 * This is the folder the plugin reads and writes, and its config, homeConfig.yml and mail.csv
	 * all land here.
	 */
	static final File DATA = new File("plugins/Server Starter");
	static final File CONFIG = new File(DATA, "config.yml");
	/**
	 * The field is not final, so a test can swap in a fresh host and enable the plugin again under
	 * another config.
	 */
	Server server = new Server();

	List<String> run(String... input) {
		return Console.play(server, input);
	}

	@BeforeEach
	void clean() {
		// mkdirs comes first so that listFiles has a folder to list. Deleting the files leaves no
		// config or mail from an earlier test.
		DATA.mkdirs();
		for (File file : DATA.listFiles()) {
			file.delete();
		}
	}

	/** Enables the plugin over this config.yml, whose missing keys come from the jar's. */
	void start(String config) throws Exception {
		Files.writeString(CONFIG.toPath(), config);
		server.getPluginManager().loadPlugin(new File("classes"));
		run("join Alice", "join Bob", "op Alice");
	}

	@Test
	void enableWritesMissingConfigsAndDisableIsLogged() throws Exception {
		// No config is written here, so the plugin must create one with its defaults.
		server.getPluginManager().loadPlugin(new File("classes"));
		assertTrue(server.lines.contains("INFO: Server Starter version 1.0 has been enabled!"));
		assertTrue(Files.readString(CONFIG.toPath()).contains("Spawn-worldname: world"));
		assertTrue(new File(DATA, "homeConfig.yml").exists());
		assertTrue(run("stop").contains("INFO: Server Starter has been disabled!"));
	}

	@Test
	void helpListsEnabledCommandsAndDisabledOnesAreBlocked() throws Exception {
		// This is a YAML flow list: heal is disabled, so it is left out of help and blocked.
		start("disabled-commands: [heal]");
		List<String> help = run("Alice: /help");
		assertEquals(List.of("[Alice] Displaying all Server Starter commands:", "[Alice] /tp"), help.subList(0, 2));
		assertTrue(help.contains("[Alice] /clearinventory"));
		// A disabled command is cancelled at the preprocess event, so nothing else is printed.
		assertEquals(List.of("PlayerCommandPreprocessEvent was cancelled"), run("Alice: /heal"));
	}

	@Test
	void onlyAFirstJoinIsSentToSpawnAndWelcomed() throws Exception {
		start("");
		assertTrue(run("join Carol").containsAll(List.of("Carol is now at world 0.0 64.0 0.0", "[Alice] Welcoming Carol to the server!")));
		assertFalse(run("quit Carol", "join Carol").stream().anyMatch(line -> line.startsWith("Carol is now at")));
	}

	@Test
	void joinMessageWithoutWelcomeIsTheDefaultMessage() throws Exception {
		start("Welcome-message: false");
		// With the welcome turned off, Alice sees the default join notice instead.
		assertTrue(run("join Carol").contains("[Alice] Carol has joined the server!"));
	}

	@Test
	void buildingNeedsTheBuildPermission() throws Exception {
		start("");
		assertEquals("BlockBreakEvent went ahead", run("break Bob").get(0));
		// Taking the build node from Bob turns both breaking and placing into a refusal followed
		// by a cancelled event.
		run("perm Bob serverstarter.basic.build false");
		for (String event : new String[] { "break", "place" }) {
			assertEquals(List.of("[Bob] You do not have permission to build on this server!", (event.equals("break") ? "BlockBreakEvent" : "BlockPlaceEvent")
					+ " was cancelled"), run(event + " Bob"));
		}
	}

	@Test
	void creeperExplosionsFollowTheBlockDamageSetting() throws Exception {
		start("");
		assertEquals(List.of("EntityExplodeEvent went ahead"), run("explode creeper"));
		server = new Server();
		start("Creeper-blockdamage: false");
		// A creeper is stopped when block damage is off, while TNT still explodes.
		assertEquals(List.of("EntityExplodeEvent was cancelled"), run("explode creeper"));
		assertEquals(List.of("EntityExplodeEvent went ahead"), run("explode tnt"));
	}

	@Test
	void afkTogglesAndEndsOnChatMoveOrCommand() throws Exception {
		start("");
		assertTrue(run("Bob: /afk").contains("[Alice] Bob is now AFK!"));
		assertTrue(run("Bob: /afk").contains("[Alice] Bob is no longer AFK!"));
		for (String end : new String[] { "Bob: hello", "move Bob 1 64 1", "Bob: /spawn" }) {
			run("Bob: /afk");
			assertTrue(run(end).contains("[Alice] Bob is no longer AFK!"), end);
		}
	}

	@Test
	void tpMovesYouOrAnotherToAPlayer() throws Exception {
		start("");
		// Carol is not an operator but holds the admin tp node, which is enough for her to
		// teleport herself.
		run("move Bob 10 70 -5", "join Carol", "perm Carol serverstarter.admin.tp");
		assertTrue(run("Carol: /tp Bob").containsAll(List.of("[Bob] Carol has teleported to your location!", "Carol is now at world 10.0 70.0 -5.0")));
		assertTrue(run("Alice: /tp Carol Bob").containsAll(List.of("[Carol] Alice has teleported you to Bob!", "Carol is now at world 10.0 70.0 -5.0")));
	}

	@Test
	void listusersKeepsTheLastTenJoinsUntilDeleted() throws Exception {
		start("");
		for (int i = 1; i <= 9; i++) {
			run("join P" + i);
		}
		List<String> list = run("Alice: /listusers");
		// Alice, Bob and P1 to P9 make eleven joins and ten are kept. Alice drops out, so entry 1
		// is Bob and index 11 holds entry 10, P9.
		assertEquals(List.of("[Alice] These are all the previous online players: ", "[Alice] 1: Bob"), list.subList(1, 3));
		assertEquals("[Alice] 10: P9", list.get(11));
		run("Alice: /deletelistusers");
		assertTrue(run("Alice: /listusers").contains("[Alice] There are no previous players!"));
	}

	@Test
	void tphereBringsAPlayer() throws Exception {
		start("");
		run("move Alice 3 65 3");
		assertTrue(run("Alice: /tphere Bob").contains("Bob is now at world 3.0 65.0 3.0"));
	}

	@Test
	void spawnGoesToTheConfiguredWorldWhenSet() throws Exception {
		// Two lines of YAML send /spawn to world_nether's spawn, even for Bob standing in world.
		start("Spawn-usedefaultworld: true\nSpawn-worldname: world_nether");
		assertTrue(run("Alice: /spawn Bob").containsAll(List.of("[Bob] Alice has teleported you to spawn!", "Bob is now at world_nether 0.0 64.0 0.0")));
		assertTrue(run("move Bob 1 64 1 world", "Bob: /spawn").contains("Bob is now at world_nether 0.0 64.0 0.0"));
		server = new Server();
		// With the default config on a fresh host, /spawn goes back to the spawn of world.
		start("");
		run("move Bob 10 70 -5");
		assertTrue(run("Bob: /spawn").contains("Bob is now at world 0.0 64.0 0.0"));
	}

	@Test
	void killSetsHealthToZero() throws Exception {
		start("");
		assertTrue(run("Alice: /kill").contains("Alice health is now 0.0"));
		assertTrue(run("Alice: /kill Bob").containsAll(List.of("[Bob] Alice has killed you!", "Bob health is now 0.0")));
	}

	@Test
	void healRestoresHealthFoodAndFire() throws Exception {
		start("");
		assertTrue(run("Alice: /heal").containsAll(List.of("Alice health is now 20.0", "Alice food is now 20", "Alice fire ticks are now 0")));
		assertTrue(run("Alice: /heal Bob").containsAll(List.of("[Bob] Alice has healed you!", "Bob health is now 20.0", "Bob fire ticks are now 0")));
	}

	@Test
	void setspawnSnapsToTheBlock() throws Exception {
		start("");
		run("move Alice 5.5 70 -3.2", "Alice: /setspawn");
		assertTrue(run("join Carol").contains("Carol is now at world 5.0 70.0 -4.0"));
	}

	@Test
	void msgReachesBothAndTheLog() throws Exception {
		start("");
		assertEquals(List.of("[Alice] [Me -> Bob]  hi there", "[Bob] [Alice -> Me]  hi there", "INFO: <Alice> /msg Bob  hi there"),
				run("Alice: /msg Bob hi there").subList(1, 4));
	}

	@Test
	void settimeMapsEachHourToTicksWithinOneToTwentyFour() throws Exception {
		start("");
		for (int hour = 1; hour <= 24; hour++) {
			// Ticks are (hour + 18) mod 24 times 1000: hour 6 gives 0, hour 12 gives 6000 and hour
			// 24 gives 18000.
			assertTrue(run("Alice: /settime " + hour).contains("world time is now " + (hour + 18) % 24 * 1000), "hour " + hour);
		}
		for (String hour : new String[] { "0", "25" }) {
			assertEquals(List.of("PlayerCommandPreprocessEvent went ahead", "[Alice] Please pick an hour between 1 and 24"), run("Alice: /settime " + hour));
		}
	}

	@Test
	void ssreloadRewritesAMissingConfigAndRereadsTheCommandLists() throws Exception {
		start("");
		// With the config gone, reload must write a new one before the file is rewritten below.
		CONFIG.delete();
		assertTrue(run("Alice: /ssreload").contains("[Alice] No file detected! Creating new one..."));
		assertTrue(CONFIG.exists());
		Files.writeString(CONFIG.toPath(), "disabled-commands: [heal]");
		assertTrue(run("Alice: /ssreload").contains("[Alice] Reload complete!"));
		// Heal is blocked only after the second reload, so the disabled list is read again on each
		// reload.
		assertEquals(List.of("PlayerCommandPreprocessEvent was cancelled"), run("Alice: /heal"));
	}

	@Test
	void mailIsKeptForOfflinePlayersUntilCleared() throws Exception {
		start("");
		// The comma inside the text must survive into the mail. A send with no text must show the
		// syntax instead.
		assertTrue(run("Alice: /mail send Bob see you, at noon").contains("[Alice] Mail sent to Bob!"));
		assertTrue(run("Alice: /mail send Bob").contains("[Alice] Incorrect Syntax! Correct syntax:"));
		// Mail sent while Bob is offline waits for him and is read in the order it was sent.
		run("quit Bob", "Alice: /mail send Bob second", "join Bob");
		assertEquals(List.of("PlayerCommandPreprocessEvent went ahead", "[Bob] Alice: see you, at noon", "[Bob] Alice: second"), run("Bob: /mail read"));
		assertTrue(run("Bob: /mail send Alice hi", "Bob: /mail clear").contains("[Bob] Your mail has been cleared!"));
		assertTrue(run("Bob: /mail read").contains("[Bob] You have no mail!"));
		// After Bob clears his own mail, the file holds only his message to Alice, stored as
		// sender, recipient and text.
		assertEquals(List.of("Alice,Bob,hi"), Files.readAllLines(new File(DATA, "mail.csv").toPath()));
	}

	@Test
	void clearinventoryForYouAndForOthers() throws Exception {
		start("");
		assertTrue(run("Alice: /clearinventory").contains("Alice inventory is now empty"));
		assertTrue(run("Alice: /clearinventory Bob").containsAll(List.of("[Bob] Alice has cleared your inventory!", "Bob inventory is now empty")));
	}

	@Test
	void commandsAreLoggedWithPlayerNamesResolved() throws Exception {
		start("");
		assertTrue(run("Alice: /spawn").contains("INFO: <Alice> /spawn"));
		assertTrue(run("Alice: /tp bob").contains("INFO: <Alice> /tp Bob"));
		assertTrue(run("Alice: /tp bob alice").contains("INFO: <Alice> /tp Bob Alice"));
	}

	@Test
	void commandsWithoutTheirPermissionAreRefused() throws Exception {
		start("");
		// With these three nodes taken away, each command Bob uses on himself below must be
		// refused.
		run("perm Bob serverstarter.basic.spawn false", "perm Bob serverstarter.basic.afk false", "perm Bob serverstarter.basic.msg false");
		String[] own = { "/tp Alice", "/listusers", "/deletelistusers", "/tphere Alice", "/spawn", "/kill", "/afk", "/heal", "/setspawn",
				"/msg Alice hi", "/settime 12", "/ssreload", "/clearinventory" };
		String[] others = { "/tp Alice Bob", "/spawn Alice", "/kill Alice", "/heal Alice", "/clearinventory Alice" };
		for (String command : own) {
			assertRefused(command);
		}
		run("perm Bob serverstarter.basic.spawn");
		// Even with spawn and these four admin nodes, each form that acts on another player must
		// still be refused.
		for (String node : new String[] { "tp", "kill", "heal", "clearinventory" }) {
			run("perm Bob serverstarter.admin." + node);
		}
		for (String command : others) {
			assertRefused(command);
		}
	}

	void assertRefused(String command) {
		List<String> out = run("Bob: " + command);
		assertTrue(out.contains("[Bob] This command requires permissions!"), command);
		// With no " is now " line, no teleport, health, food, inventory or time change took place.
		assertFalse(out.stream().anyMatch(line -> line.contains(" is now ")), command);
	}

	@Test
	void theConsoleAndOfflinePlayersAreRefused() throws Exception {
		start("");
		// In this build the console gets only the refusal, with no usage line after it.
		assertEquals(List.of("[console] Only players can use this command!"), run("console: /spawn"));
		for (String command : new String[] { "/tp Nobody", "/tp Nobody Bob", "/tp Bob Nobody", "/tphere Nobody", "/spawn Nobody", "/kill Nobody", "/heal Nobody",
				"/msg Nobody hi", "/clearinventory Nobody" }) {
			assertEquals(List.of("PlayerCommandPreprocessEvent went ahead", "[Alice] Nobody is not online!"), run("Alice: " + command), command);
		}
	}

	@Test
	void wrongArgumentCountsShowTheSyntax() throws Exception {
		start("");
		// A bare /mail counts as wrong syntax too, as do "abc" and "05" for settime.
		for (String command : new String[] { "/tp", "/tp a b c", "/tphere", "/spawn a b", "/kill a b", "/afk x", "/heal a b", "/msg Bob", "/settime",
				"/settime abc", "/settime 05", "/clearinventory a b", "/mail" }) {
			List<String> out = run("Alice: " + command);
			assertTrue(out.contains("[Alice] Incorrect Syntax! Correct syntax:"), command);
			assertFalse(out.contains("[Alice] An internal error occurred while attempting to perform this command"), command);
		}
	}
}

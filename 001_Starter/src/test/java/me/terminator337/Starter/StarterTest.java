/*
 * Drives one plugin build through the test host. Each test plays console lines such as "join
 * Alice" or "Bob: /afk" and checks the printed lines that come back. Setup makes Alice an operator
 * and leaves Bob an ordinary player, so operator-only commands can be told apart from everyone's.
 * Effects are proved by printed lines: a teleport shows as "<name> is now at", a health change as
 * "health is now", and a message as "[recipient] text".
 */
package me.terminator337.Starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Console;

/** Plays console lines against this module's plugin in the stand-in host, and reads what it printed. */
class StarterTest {
	/**
	 * JUnit makes a fresh instance for each test method by default, so every test starts with its
	 * own host and no players.
	 */
	final Server server = new Server();

	List<String> run(String... input) {
		return Console.play(server, input);
	}

	@BeforeEach
	void start() throws Exception {
		server.getPluginManager().loadPlugin(new File("classes"));
		run("join Alice", "join Bob", "op Alice");
	}

	@Test
	void enableAndDisableAreLogged() throws Exception {
		// A second host is used so that the stop below does not disable the plugin on the per-test
		// server.
		Server other = new Server();
		other.getPluginManager().loadPlugin(new File("classes"));
		assertTrue(other.lines.contains("INFO: Starter version 1.0 has been enabled!"));
		assertTrue(Console.play(other, "stop").contains("INFO: Starter has been disabled!"));
	}

	@Test
	void onlyAFirstJoinIsSentToSpawn() {
		assertTrue(run("join Carol").contains("Carol is now at world 0.0 64.0 0.0"));
		// The host marks a player as having played once their first join event has run, so Carol's
		// rejoin must print no teleport.
		assertFalse(run("quit Carol", "join Carol").stream().anyMatch(line -> line.startsWith("Carol is now at")));
	}

	@Test
	void afkTogglesAndEndsOnChatMoveOrCommand() {
		assertTrue(run("Bob: /afk").contains("[Alice] Bob is now AFK!"));
		assertTrue(run("Bob: /afk").contains("[Alice] Bob is no longer AFK!"));
		// After each return to AFK, a chat line, a move and any other command must each end it.
		for (String end : new String[] { "Bob: hello", "move Bob 1 64 1", "Bob: /spawn" }) {
			run("Bob: /afk");
			assertTrue(run(end).contains("[Alice] Bob is no longer AFK!"), end);
		}
	}

	@Test
	void tpMovesYouOrAnotherToAPlayer() {
		run("move Bob 10 70 -5", "join Carol");
		assertTrue(run("Alice: /tp Bob").containsAll(List.of("[Bob] Alice has teleported to your location!", "Alice is now at world 10.0 70.0 -5.0")));
		assertTrue(run("Alice: /tp Carol Bob").containsAll(List.of("[Carol] Alice has teleported you to Bob!", "Carol is now at world 10.0 70.0 -5.0")));
	}

	@Test
	void tphereBringsAPlayer() {
		run("move Alice 3 65 3");
		assertTrue(run("Alice: /tphere Bob").contains("Bob is now at world 3.0 65.0 3.0"));
	}

	@Test
	void spawnIsForAnyoneAndSpawnNameForOperators() {
		run("move Bob 10 70 -5");
		assertTrue(run("Bob: /spawn").contains("Bob is now at world 0.0 64.0 0.0"));
		run("move Bob 10 70 -5");
		assertTrue(run("Alice: /spawn Bob").containsAll(List.of("[Bob] Alice has teleported you to spawn!", "Bob is now at world 0.0 64.0 0.0")));
	}

	@Test
	void killSetsHealthToZero() {
		assertTrue(run("Alice: /kill").contains("Alice health is now 0.0"));
		assertTrue(run("Alice: /kill Bob").containsAll(List.of("[Bob] Alice has killed you!", "Bob health is now 0.0")));
	}

	@Test
	void healRestoresHealthFoodAndFire() {
		assertTrue(run("Alice: /heal").containsAll(List.of("Alice health is now 20.0", "Alice food is now 20", "Alice fire ticks are now 0")));
		List<String> other = run("Alice: /heal Bob");
		assertTrue(other.containsAll(List.of("[Bob] Alice has healed you!", "Bob health is now 20.0", "Bob fire ticks are now 0")));
		// Healing another player restores health and fire but leaves food untouched, unlike
		// healing yourself.
		assertFalse(other.contains("Bob food is now 20"));
	}

	@Test
	void setspawnSnapsToTheBlock() {
		run("move Alice 5.5 70 -3.2", "Alice: /setspawn");
		// Spawn is taken from Alice's block: 5.5 floors to 5 and -3.2 to -4, so the new player
		// lands at 5.0 70.0 -4.0.
		assertTrue(run("join Carol").contains("Carol is now at world 5.0 70.0 -4.0"));
	}

	@Test
	void msgReachesBothAndTheLog() {
		// Index 0 is the preprocess event line. The next three are both players' copies and the
		// log, each keeping the double space.
		assertEquals(List.of("[Alice] [Me -> Bob]  hi there", "[Bob] [Alice -> Me]  hi there", "INFO: <Alice> /msg Bob  hi there"),
				run("Alice: /msg Bob hi there").subList(1, 4));
	}

	@Test
	void settimeMapsEachHourToTicksWithinOneToTwentyFour() {
		for (int hour = 1; hour <= 24; hour++) {
			// Ticks are (hour + 18) mod 24 times 1000: hour 6 gives 0, hour 1 gives 19000 and hour
			// 24 gives 18000.
			assertTrue(run("Alice: /settime " + hour).contains("world time is now " + (hour + 18) % 24 * 1000), "hour " + hour);
		}
		for (String hour : new String[] { "0", "25" }) {
			// Out-of-range hours print only the event line and the hint, so no time change
			// appears.
			assertEquals(List.of("PlayerCommandPreprocessEvent went ahead", "[Alice] Please pick an hour between 1 and 24"), run("Alice: /settime " + hour));
		}
	}

	@Test
	void clearinventoryIsForAnyoneAndForOthersByOperators() {
		assertTrue(run("Bob: /clearinventory").contains("Bob inventory is now empty"));
		assertTrue(run("Alice: /clearinventory Bob").containsAll(List.of("[Bob] Alice has cleared your inventory!", "Bob inventory is now empty")));
	}

	@Test
	void commandsAreLoggedWithPlayerNamesResolved() {
		assertTrue(run("Alice: /spawn").contains("INFO: <Alice> /spawn"));
		assertTrue(run("Alice: /tp bob").contains("INFO: <Alice> /tp Bob"));
		assertTrue(run("Alice: /tp bob alice").contains("INFO: <Alice> /tp Bob Alice"));
	}

	@Test
	void operatorCommandsRefuseOthers() {
		for (String command : new String[] { "/tp Alice", "/tphere Alice", "/spawn Alice", "/kill", "/heal", "/setspawn", "/settime 12",
				"/clearinventory Alice" }) {
			List<String> out = run("Bob: " + command);
			assertTrue(out.contains("[Bob] This commands requires operator permissions!"), command);
			// With no " is now " line, no teleport, health, food, inventory or time change took
			// place.
			assertFalse(out.stream().anyMatch(line -> line.contains(" is now ")), command);
		}
	}

	@Test
	void theConsoleAndOfflinePlayersAreRefused() {
		assertEquals(List.of("[console] Only players can use this command!"), run("console: /spawn"));
		for (String command : new String[] { "/tp Nobody", "/tp Nobody Bob", "/tp Bob Nobody", "/tphere Nobody", "/spawn Nobody", "/kill Nobody", "/heal Nobody",
				"/msg Nobody hi", "/clearinventory Nobody" }) {
			// Each form that names an offline player prints exactly the event line and the
			// not-online notice, with no usage line after them.
			assertEquals(List.of("PlayerCommandPreprocessEvent went ahead", "[Alice] Nobody is not online!"), run("Alice: " + command), command);
		}
	}

	@Test
	void wrongArgumentCountsShowTheSyntax() {
		// The syntax hint must come from a handled case, not from the host catching a runtime
		// exception. "/settime 05" counts as bad syntax even though it is a number.
		for (String command : new String[] { "/tp", "/tp a b c", "/tphere", "/spawn a b", "/kill a b", "/afk x", "/heal a b", "/msg Bob", "/settime",
				"/settime abc", "/settime 05", "/clearinventory a b" }) {
			List<String> out = run("Alice: " + command);
			assertTrue(out.contains("[Alice] Incorrect Syntax! Correct syntax:"), command);
			assertFalse(out.contains("[Alice] An internal error occurred while attempting to perform this command"), command);
		}
	}
}

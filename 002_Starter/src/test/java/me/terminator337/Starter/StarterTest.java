/*
 * Drives a plugin build with no operators, where Alice and Bob are both ordinary players and the
 * tests show every command still works for them. In this build a refusal is followed by the
 * command's usage line. The host prints that line when a command handler returns false.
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
	final Server server = new Server();

	List<String> run(String... input) {
		return Console.play(server, input);
	}

	@BeforeEach
	void start() throws Exception {
		server.getPluginManager().loadPlugin(new File("classes"));
		// There is no "op" line here, so Alice's success below shows that no operator check
		// applies.
		run("join Alice", "join Bob");
	}

	@Test
	void enableAndDisableAreLogged() throws Exception {
		Server other = new Server();
		other.getPluginManager().loadPlugin(new File("classes"));
		assertTrue(other.lines.contains("INFO: Starter version 1.0 has been enabled!"));
		assertTrue(Console.play(other, "stop").contains("INFO: Starter has been disabled!"));
	}

	@Test
	void everyCommandWorksForAnyone() {
		run("move Bob 10 70 -5", "join Carol");
		assertTrue(run("Alice: /tp Bob").contains("Alice is now at world 10.0 70.0 -5.0"));
		assertTrue(run("Alice: /tp Carol Bob").contains("Carol is now at world 10.0 70.0 -5.0"));
		run("move Alice 3 65 3");
		assertTrue(run("Alice: /tphere Bob").contains("Bob is now at world 3.0 65.0 3.0"));
		assertTrue(run("Alice: /spawn").contains("Alice is now at world 0.0 64.0 0.0"));
		assertTrue(run("Alice: /spawn Bob").contains("Bob is now at world 0.0 64.0 0.0"));
		assertTrue(run("Alice: /kill").contains("Alice health is now 0.0"));
		assertTrue(run("Alice: /kill Bob").contains("Bob health is now 0.0"));
		assertTrue(run("Alice: /heal").containsAll(List.of("Alice health is now 20.0", "Alice fire ticks are now 0")));
		assertTrue(run("Alice: /heal Bob").containsAll(List.of("Bob health is now 20.0", "Bob fire ticks are now 0")));
		run("move Alice 5.5 70 -3.2", "Alice: /setspawn");
		// Bob may use /spawn and lands on the spawn Alice set, since 5.5 and -3.2 floor to 5 and
		// -4.
		assertTrue(run("Bob: /spawn").contains("Bob is now at world 5.0 70.0 -4.0"));
		assertEquals(List.of("[Alice] [Me -> Bob]  hi there", "[Bob] [Alice -> Me]  hi there", "INFO: <Alice> /msg Bob  hi there"),
				run("Alice: /msg Bob hi there").subList(1, 4));
	}

	@Test
	void eachCommandIsLoggedWithNoUsageAfterIt() {
		// Each pair is what Alice types and what the log must show, with the lower-case names she
		// typed resolved.
		for (String[] command : new String[][] { { "/spawn", "/spawn" }, { "/tp bob", "/tp Bob" }, { "/tp bob alice", "/tp Bob Alice" } }) {
			List<String> out = run("Alice: " + command[0]);
			// The log line must be the last one printed, so no usage hint followed a command that
			// succeeded.
			assertEquals("INFO: <Alice> " + command[1], out.get(out.size() - 1));
		}
	}

	@Test
	void theConsoleAndOfflinePlayersAreRefused() {
		// The trailing "/spawn" is the usage line, printed because the refusal returned false to
		// the host.
		assertEquals(List.of("[console] Only players can use this command!", "[console] /spawn"), run("console: /spawn"));
		for (String command : new String[] { "/tp Nobody", "/tp Nobody Bob", "/tp Bob Nobody", "/tphere Nobody", "/spawn Nobody", "/kill Nobody", "/heal Nobody",
				"/msg Nobody hi" }) {
			// Splitting on spaces keeps just the label, such as "/tp", and that is the usage line
			// expected after the notice.
			assertEquals(List.of("PlayerCommandPreprocessEvent went ahead", "[Alice] Nobody is not online!", "[Alice] " + command.split(" ")[0]),
					run("Alice: " + command), command);
		}
	}

	@Test
	void wrongArgumentCountsShowTheSyntax() {
		for (String command : new String[] { "/tp", "/tp a b c", "/tphere", "/spawn a b", "/kill a b", "/heal a b", "/msg Bob" }) {
			List<String> out = run("Alice: " + command);
			assertTrue(out.contains("[Alice] Incorrect Syntax! Correct syntax:"), command);
			assertFalse(out.contains("[Alice] An internal error occurred while attempting to perform this command"), command);
		}
	}
}

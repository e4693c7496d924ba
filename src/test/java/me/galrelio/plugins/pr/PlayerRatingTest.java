/*
 * Runs the PlayerRating plug-in inside a console-driven Server and checks the config defaults it
 * writes, its join messages, its kill rating changes and when ratings reach the profile files. A
 * test may write config.yml first; start then builds the server, which loads and enables the
 * plug-in, and calls getEH().flush(). run feeds console lines and returns their output. file reads
 * a profile back from disk while live asks the plug-in, so the two differ until a change is saved.
 */
package me.galrelio.plugins.pr;

import static me.galrelio.plugins.pr.PlayerRating.calculateRatings;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.galrelio.plugins.pr.file.Profiles;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerRatingTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private Server server;

	private File config(String yaml) throws Exception {
		// Must be the data folder the server gives the plug-in, or the file is never read.
		File file = new File(dir.getRoot(), "plugins/PlayerRating/config.yml");
		file.getParentFile().mkdirs();
		// Keys are passed indented two spaces because they go under this section.
		Files.writeString(file.toPath(), "Configuration:\n" + yaml);
		return file;
	}

	private void start() throws Exception {
		server = new Server(dir.getRoot());
		// Call config first, because the server reads config.yml while it is built.
		JavaPlugin.getPlugin(PlayerRating.class).getEH().flush();
	}

	// What the console printed, colour codes and double spaces left out.
	private String run(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		for(String line : lines) {
			server.run(line);
		}
		System.setOut(console);
		return out.toString().replaceAll("\u00a7.", "").replaceAll(" +", " ");
	}

	private int file(String name) {
		// A new Profiles rereads the file, so unsaved ratings do not show here.
		return new Profiles(server.player(name).getUniqueId()).getPlayerConfig().getInt("RATING");
	}

	private int live(String name) {
		return PlayerRating.getRating(server.player(name));
	}

	@Test
	public void enableWritesDefaultsAndKeepsSetValues() throws Exception {
		File config = config("  Auto-Save-Delay: 60\n");
		start();
		// Missing keys are expected to be appended as true after the 60 already set, which stays.
		assertEquals("Configuration:\n  Auto-Save-Delay: 60\n  Death-Messages-Enabled: true\n  Login-Messages-Enabled: true\n"
				+ "  Perform-Rating-Changes: true\n  Auto-Save-Enabled: true\n", Files.readString(config.toPath()));
	}

	@Test
	public void joinCreatesProfileOrKeepsItsRating() throws Exception {
		start();
		PlayerRating.setRating(server.player("Bob"), 1200);
		// Bob's offline 1200 is expected to survive his join, while Ann, with no profile, starts
		// at 1000.
		assertEquals("[to Ann] [Player Rating System] Current Rating: 1000\n[to Bob] [Player Rating System] Current Rating: 1200\n",
				run("join Ann", "join Bob"));
		assertEquals(1000, file("Ann"));
		assertEquals(1200, live("Bob"));
	}

	@Test
	public void killMovesRatingsAndDeathWithoutKillerDoesNot() throws Exception {
		start();
		run("join Ann", "join Bob");
		assertEquals("Ann(+15) has slain Bob(-15)\nAnn died\n", run("kill Ann Bob", "die Ann"));
		assertEquals(1015, live("Ann"));
		assertEquals(985, live("Bob"));
	}

	@Test
	public void quitSavesCachedRating() throws Exception {
		start();
		run("join Ann", "join Bob", "kill Ann Bob");
		assertEquals(1000, file("Ann"));
		run("quit Ann");
		assertEquals(1015, file("Ann"));
	}

	@Test
	public void autoSaveRunsAtTickFiveThenEveryDelay() throws Exception {
		config("  Auto-Save-Delay: 2\n");
		start();
		// With Auto-Save-Delay 2, the first save is expected at tick 5 and the next one 40 ticks
		// later, at tick 45.
		run("join Ann", "join Bob", "kill Ann Bob", "tick 4");
		assertEquals(1000, file("Ann"));
		run("tick 1", "kill Ann Bob", "tick 39");
		assertEquals(1015, file("Ann"));
		run("tick 1");
		assertEquals(1029, file("Ann"));
		assertEquals(971, file("Bob"));
	}

	@Test
	public void stopSavesOnlinePlayers() throws Exception {
		start();
		run("join Ann", "join Bob", "kill Ann Bob", "stop");
		assertEquals(1015, file("Ann"));
		assertEquals(985, file("Bob"));
		// As after a reload: still online, not cached.
		JavaPlugin.getPlugin(PlayerRating.class).getEH().flush();
		// Bob's file should keep 985 through quit, and the next kill should start from the saved
		// 1015 and 985, giving Ann +14.
		run("tick 5", "quit Bob");
		assertEquals(985, file("Bob"));
		run("kill Ann Bob");
		assertEquals(1029, live("Ann"));
	}

	@Test
	public void setRatingWritesOfflineFileAndGetRatingReadsCache() throws Exception {
		start();
		// Cat never joins, so her file is expected to hold 1234 at once.
		PlayerRating.setRating(server.player("Cat"), 1234);
		assertEquals(1234, file("Cat"));
		assertTrue(run("join Ann", "join Bob", "kill Ann Bob", "kill Ann Bob").endsWith("Ann(+14) has slain Bob(-14)\n"));
		assertEquals(1029, live("Ann"));
		assertEquals(971, live("Bob"));
	}

	@Test
	public void changeIsClampedAndTruncatedTowardZero() throws Exception {
		start();
		Player ann = server.player("Ann"), bob = server.player("Bob");
		PlayerRating.setRating(ann, 1000);
		PlayerRating.setRating(bob, 1400);
		// With Ann passed first, 1000 against 1400 expects 30 and the reverse order expects 1;
		// 1000 against 970 expects 14.
		assertEquals(30, calculateRatings(ann, bob));
		assertEquals(1, calculateRatings(bob, ann));
		PlayerRating.setRating(bob, 970);
		assertEquals(14, calculateRatings(ann, bob));
	}

	@Test
	public void disabledSettingsChangeNothing() throws Exception {
		config("  Death-Messages-Enabled: false\n  Login-Messages-Enabled: false\n  Perform-Rating-Changes: false\n  Auto-Save-Enabled: false\n");
		start();
		assertEquals("Bob was slain by Ann\n", run("join Ann", "join Bob", "kill Ann Bob"));
		assertEquals(1000, live("Ann"));
		PlayerRating.setRating(server.player("Ann"), 1100);
		run("tick 5");
		// Ann is online and auto-save is off, so the 1100 is expected never to reach her file.
		assertEquals(1000, file("Ann"));
	}
}

/*
 * Drives the MineReward plugin through the stub Server by running console lines and comparing what
 * they print to standard output. Before each test the config file is deleted, PlayerListener's
 * static counter is reset and a new Server is built, which enables the plugin afresh; the tests
 * expect enabling to write the bundled config there. seen clears the captured output before each
 * line, so every assertion sees only that line's output.
 */
package me.velridor.weeklyreward;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * One reward's output: the LEVEL_UP sound sent to the breaker, then the broadcast.
	 */
	private static final String REWARDED = "[Steve] sound LEVEL_UP\n[all] "
			+ "\u00a76[MineReward] \u00a7eSteve found the lucky block!\n";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private final Path config = Paths.get("target/plugins/MineReward/config.yml");

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		PlayerListener.countOfEvent = 0;
		Files.deleteIfExists(config);
		// Two parents up is target/plugins, and the plugin's data folder under it is MineReward.
		server = new Server(config.getParent().getParent().toFile());
	}

	private String seen(String consoleLine) throws Exception {
		out.reset();
		server.run(consoleLine);
		return out.toString("UTF-8");
	}

	@Test
	public void opsSetThePrizeAndBlock() throws Exception {
		// Stub players hold permissions only as ops, so the reply changes once Steve is opped.
		assertTrue(seen("as Steve mr").endsWith("Permissions\n"));
		seen("op Steve");
		assertTrue(seen("as Steve mr").endsWith("/mrreload\n"));
		seen("mrsetprize give %player% diamond 2");
		seen("mrsetblock gold_ore");
		assertTrue(new String(Files.readAllBytes(config)).contains("material:"
				+ " GOLD_ORE\n  command: 'give %player% diamond 2 '"));
		assertTrue(seen("mrsetblock").endsWith("<MATERIAL>\n"));
		// The trailing space saved with the prize carries into the command that is run.
		assertEquals("[server] ran give Steve diamond 2 \n" + REWARDED,
				seen("break Steve GOLD_ORE"));
	}

	@Test
	public void onlyTheFirstBreakIsRewardedUntilToggled() throws Exception {
		assertEquals("", seen("break Steve STONE"));
		assertEquals("[server] ran give Steve diamond 1\n" + REWARDED,
				seen("break Steve DIAMOND_ORE"));
		assertEquals("", seen("break Steve DIAMOND_ORE"));
		// Two toggles let the next DIAMOND_ORE break be rewarded again.
		seen("mrtoggle");
		seen("mrtoggle");
		seen("mrsetprize op %player%");
		assertEquals(REWARDED, seen("break Steve DIAMOND_ORE"));
	}

	@Test
	public void reloadAndRestartKeepEdits() throws Exception {
		String saved = new String(Files.readAllBytes(config));
		assertEquals(new String(Files.readAllBytes(Paths
				.get("src/main/resources/config.yml"))), saved);
		Files.write(config, saved.replace("DIAMOND", "GOLD").getBytes());
		seen("mrreload");
		assertTrue(seen("break Steve GOLD_ORE").startsWith("[server] ran"));
		// After the restart the plugin reads the edited file rather than the bundled one.
		server = new Server(config.getParent().getParent().toFile());
		PlayerListener.countOfEvent = 0;
		assertTrue(seen("break Steve GOLD_ORE").startsWith("[server] ran"));
		assertEquals("MineReward", Main.getPlugin().getDescription().getName());
	}
}

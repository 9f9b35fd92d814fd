/*
 * Drives the plugin end to end through the line-driven Bukkit class: each test starts it in a
 * fresh temporary folder and feeds it lines for players and the console. It then checks the player
 * YAML files and the captured standard output.
 */
package me.TordaRen.chest;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ChestTest {
	static final String ITEMS = "items:\n  '1': {type: STONE, amount: 4}\n";
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		// Output is redirected before the server starts, so anything printed from enabling onward
		// lands in out.
		System.setOut(new PrintStream(out));
		Bukkit.start(dir.getRoot());
	}
	void run(String... lines) throws Exception {
		for(String line : lines) {
			Bukkit.run(line);
		}
	}
	File file(String name) {
		return new File(dir.getRoot(), "plugins/Chest/players/" + UUIDLibrary.getUUIDFromName(name) + ".yml");
	}
	String read(String name) throws Exception {
		return Files.readString(file(name).toPath());
	}
	void write(File... files) throws Exception {
		for(File file : files) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), ITEMS);
		}
	}

	@Test
	public void chestKeepsItemsAtTheirSlots() throws Exception {
		// Steve puts 2 STONE in slot 3 and closes; the file then holds only that slot, and
		// reopening prints that one slot.
		run("join Steve easychests.chest", "Steve /chest", "Steve click 3 STONE 2", "Steve close", "Steve /chest");
		assertEquals("items:\n  '3': {type: STONE, amount: 2}\n", read("Steve"));
		assertTrue(out.toString().endsWith("Steve's Chest\n3: 2 STONE\n"));
	}
	@Test
	public void chestOfAnotherIsSavedToTheirFile() throws Exception {
		run("join Alex", "join Steve easychests.chest.others", "Steve /chest Alex", "Steve click 0 DIRT 5", "Steve close");
		assertTrue(read("Alex").contains("'0': {type: DIRT, amount: 5"));
	}
	@Test
	public void clickedChestIsSavedOnQuit() throws Exception {
		// Quit comes without a close, so the quit handler alone has to save slot 5.
		run("join Steve *", "Steve /chest", "Steve click 5 DIRT 1", "Steve quit");
		assertTrue(read("Steve").contains("'5'"));
	}
	@Test
	public void clearchestEmptiesOwnAndOthersChests() throws Exception {
		run("join Alex", "join Steve *", "Steve /chest", "Steve click 5 DIRT 1", "Steve close");
		write(file("Alex"));
		// Quitting after the clear checks that Steve's earlier chest is not written back; {} is
		// how an empty map is dumped.
		run("Steve /clearchest", "Steve /clearchest Alex", "Steve quit");
		assertEquals("{}\n", read("Alex"));
		assertEquals("{}\n", read("Steve"));
	}
	@Test
	public void updateallchestsMovesOldChestsOfKnownPlayers() throws Exception {
		File old = new File(dir.getRoot(), "plugins/AlphaChest/chests");
		// Steve has joined and Bob never has, so only Steve's old file moves, leaving one file in
		// each folder.
		write(new File(old, "Steve.chest.yml"), new File(old, "Bob.chest.yml"));
		run("join Steve", "console /updateallchests");
		assertEquals(ITEMS, read("Steve"));
		assertEquals(1, file("Steve").getParentFile().list().length);
		assertEquals(1, old.list().length);
	}
	/**
	 * Restarts with only the given setting on; Alex gets the bypass permission made from the name
	 * without dashes, such as easychests.cleardeath.bypass, so only his file survives.
	 */
	void death(String setting) throws Exception {
		Files.writeString(new File(dir.getRoot(), "plugins/Chest/config.yml").toPath(), setting + ": true");
		Bukkit.start(dir.getRoot());
		run("join Steve", "join Alex easychests." + setting.replace("-", "") + ".bypass");
		write(file("Steve"), file("Alex"));
		run("Steve die", "Alex die");
		assertFalse(file("Steve").exists());
		assertTrue(file("Alex").exists());
	}
	@Test
	public void deathRules() throws Exception {
		death("clear-death");
		death("drop-death");
		// Only the drop-death run prints, for Steve's 4 STONE; Alex bypasses and clear-death drops
		// nothing.
		assertEquals("4 STONE dropped at Steve\n", out.toString());
	}
	@Test
	public void refusalsAndUnknownNames() throws Exception {
		// Ann holds every permission, so her two lines test only the reply for Bob, who never
		// joined.
		run("join Steve", "Steve /chest", "Steve /clearchest", "join Joe easychests.clearchest", "Steve /chest Joe", "Joe /clearchest Steve", "Joe /updateallchests",
				"Joe /clearchest", "Joe /clearchest a b", "join Ann *", "Ann /chest Bob", "Ann /clearchest Bob");
		assertEquals("Steve: No permission.\nSteve: No permission.\nJoe: No permission.\nJoe: No permission.\nJoe: You have no chest.\n"
				+ "Joe: Usage: /clearchest [player]\nAnn: Bob never played here.\nAnn: Bob never played here.\n", out.toString());
	}
}

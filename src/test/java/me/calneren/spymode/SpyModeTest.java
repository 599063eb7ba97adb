/*
 * Runs spy, spyon and spyoff end to end on the stub server, with SpyMode loaded from its built
 * classes and Essentials from the stubs beside it. Each test first deletes config.yml and builds a
 * new server, so no saved place carries over from another test. Results are read from a player's
 * messages, game mode, location and Essentials vanish state, and the static helpers here are
 * shared with SpyModeWithoutEssentialsTest.
 */
package me.calneren.spymode;

import static org.junit.jupiter.api.Assertions.*;

import com.earth2me.essentials.Essentials;
import java.io.File;
import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpyModeTest {
	Server server;
	Player alice;
	Essentials ess;

	// A server with SpyMode loaded from target/classes by its plugin.yml, and Essentials from the stubs jar if asked.
	static Server start(boolean essentials) throws Exception {
		Server server = new Server();
		server.getPluginManager().loadPlugin(new File("target/classes"));
		// The code-source location is the jar or folder the Essentials class was loaded from, so
		// its plugin.yml must sit there too.
		if(essentials) server.getPluginManager().loadPlugin(new File(Essentials.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		server.getPluginManager().enablePlugins();
		return server;
	}
	static Player op(Server server, String name){
		Player p = server.getPlayer(name);
		p.setOp(true);
		return p;
	}
	static String place(Player p){
		Location l = p.getLocation();
		return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch();
	}

	@BeforeEach
	void start() throws Exception {
		new File("plugins/SpyMode/config.yml").delete();
		server = start(true);
		ess = (Essentials) server.getPluginManager().getPlugin("Essentials");
		alice = op(server, "Alice");
	}

	@Test
	void spyShowsHelp(){
		server.dispatchCommand(alice, "spy");
		server.dispatchCommand(alice, "spy now");
		// The last of the eight, index 7, is the usage line the stub PluginCommand sends when an
		// executor returns false.
		assertEquals(8, alice.getMessages().size());
		assertEquals("§eVersion: §61.3", alice.getMessages().get(5));
		assertEquals("/spy", alice.getMessages().get(7));
	}

	@Test
	void spyOnVanishesInSpectator(){
		server.dispatchCommand(alice, "spyon");
		// Main.prefix followed by Main.spyOnMsg, with nothing between them.
		assertEquals(List.of("§2SpyMode §8> §aSpy mode enabled."), alice.getMessages());
		assertEquals(GameMode.SPECTATOR, alice.getGameMode());
		assertTrue(ess.getUser(alice).isVanished());
	}

	@Test
	void spyOffBringsBackVisible(){
		server.dispatchCommand(server.getConsoleSender(), "tp Alice world 10.5 70 -3 90 12");
		server.dispatchCommand(alice, "spyon");
		// She moves after spyon, so spyoff must return her to the place saved then, not leave her
		// where she stands.
		server.dispatchCommand(server.getConsoleSender(), "tp Alice world_nether 1 2 3 0 0");
		server.dispatchCommand(alice, "spyoff");
		assertEquals("world 10.5 70.0 -3.0 90.0 12.0", place(alice));
		assertEquals("§2SpyMode §8> §cSpy mode disabled.", alice.getMessages().get(1));
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertFalse(ess.getUser(alice).isVanished());
		// Bob never ran spyon and has no saved place, yet spyoff still returns him to survival.
		Player bob = op(server, "Bob");
		bob.setGameMode(GameMode.SPECTATOR);
		server.dispatchCommand(bob, "spyoff");
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
	}

	@Test
	void vanishedPlayerStaysVanishedUntilSpyOff(){
		// Alice is already vanished before spyon, yet spyoff still ends her vanish.
		server.dispatchCommand(server.getConsoleSender(), "vanish Alice");
		server.dispatchCommand(alice, "spyon");
		assertTrue(ess.getUser(alice).isVanished());
		server.dispatchCommand(alice, "spyoff");
		assertFalse(ess.getUser(alice).isVanished());
	}

	@Test
	void refusesOutsideSpectatorAndNonOperators(){
		server.dispatchCommand(alice, "spyoff");
		assertEquals(List.of("/spyoff"), alice.getMessages());
		assertEquals("world 0.5 64.0 0.5 0.0 0.0", place(alice));
		assertFalse(new File("plugins/SpyMode/config.yml").exists());
		// getPlayer makes Bob on first ask without operator status, and the stub Player grants
		// permissions only to operators.
		Player bob = server.getPlayer("Bob");
		server.dispatchCommand(bob, "spyon");
		assertEquals(List.of("/spyon"), bob.getMessages());
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		// The console is not a player, and the stub's dispatchCommand passes on the executor's
		// false.
		assertFalse(server.dispatchCommand(server.getConsoleSender(), "spyon"));
	}
}

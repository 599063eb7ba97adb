/*
 * Checks that spyon and spyoff switch game modes with no Essentials loaded, and that the place
 * saved by spyon outlives a restart: a second server with a new SpyMode instance reads it back
 * from config.yml.
 */
package me.calneren.spymode;

import static me.calneren.spymode.SpyModeTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// In a JVM of its own, as SpyModeCmd looks Essentials up once.
class SpyModeWithoutEssentialsTest {
	@Test
	void switchesModeAndPlaceSurvivesRestart() throws Exception {
		new File("plugins/SpyMode/config.yml").delete();
		Server server = start(false);
		Player alice = op(server, "Alice");
		server.dispatchCommand(server.getConsoleSender(), "tp Alice world 10.5 70 -3 90 12");
		server.dispatchCommand(alice, "spyon");
		assertEquals(List.of("§2SpyMode §8> §aSpy mode enabled."), alice.getMessages());
		assertEquals(GameMode.SPECTATOR, alice.getGameMode());
		server.getPluginManager().disablePlugins();

		server = start(false);
		alice = op(server, "Alice");
		// The new server's Alice starts in survival at spawn, and spyoff refuses a player who is
		// not in spectator mode.
		alice.setGameMode(GameMode.SPECTATOR);
		server.dispatchCommand(alice, "spyoff");
		assertEquals(List.of("§2SpyMode §8> §cSpy mode disabled."), alice.getMessages());
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals("world 10.5 70.0 -3.0 90.0 12.0", place(alice));
	}
}

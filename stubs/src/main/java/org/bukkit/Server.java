// Stand-in for the Minecraft server that hosts plug-ins: three worlds, players, commands and the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = System.out::println;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(){
		for(String name : new String[]{"world", "world_nether", "world_the_end"}) worlds.put(name, new World(name));
		// A new server replaces the static one, while Bukkit throws when the server is set twice.
		Bukkit.setServer(this);
	}
	public PluginManager getPluginManager(){ return pluginManager; }
	public Logger getLogger(){ return Logger.getLogger("Minecraft"); }
	public CommandSender getConsoleSender(){ return console; }
	public World getWorld(String name){ return worlds.get(name); }
	/**
	 * A name not yet seen makes a new player at world 0.5 64 0.5, where Bukkit gives null.
	 */
	public Player getPlayer(String name){ return players.computeIfAbsent(name, n -> new Player(n, new Location(getWorld("world"), 0.5, 64, 0.5, 0, 0))); }

	public boolean dispatchCommand(CommandSender sender, String line){
		String[] w = line.trim().split("\\s+");
		String[] args = Arrays.copyOfRange(w, 1, w.length);
		for(JavaPlugin plugin : pluginManager.getPlugins()){
			PluginCommand command = plugin.getCommand(w[0]);
			// This passes on the executor's result, while Bukkit returns true once a command is
			// found.
			if(command != null) return command.execute(sender, w[0], args);
		}
		if(sender == console && w[0].equals("op")) getPlayer(w[1]).setOp(true);
		else if(sender == console && w[0].equals("tp")) getPlayer(w[1]).teleport(new Location(getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7])));
		else{
			sender.sendMessage("Unknown command.");
			return false;
		}
		return true;
	}

	// Loads the plug-in jars named, enables them, then runs "NAME: /command" lines as that player and other lines as the console.
	public static void main(String[] jars) throws Exception {
		Server server = new Server();
		for(String jar : jars) server.pluginManager.loadPlugin(new File(jar));
		server.pluginManager.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			int i = line.indexOf(": /");
			if(i > 0) server.dispatchCommand(server.getPlayer(line.substring(0, i)), line.substring(i + 3));
			else server.dispatchCommand(server.console, line);
		}
		server.pluginManager.disablePlugins();
	}
}

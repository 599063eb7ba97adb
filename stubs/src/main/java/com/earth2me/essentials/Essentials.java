// Stand-in for the Essentials plug-in: keeps each player's vanish state, which the command "vanish NAME" toggles.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
	private final Map<String, User> users = new HashMap<>();
	public User getUser(Player player){ return users.computeIfAbsent(player.getName(), name -> new User()); }
	@Override
	public void onEnable(){
		getCommand("vanish").setExecutor((sender, command, label, args) -> {
			User user = users.computeIfAbsent(args[0], name -> new User());
			user.vanished = !user.vanished;
			sender.sendMessage("Vanish for " + args[0] + ": " + (user.vanished ? "enabled" : "disabled"));
			return true;
		});
	}
}

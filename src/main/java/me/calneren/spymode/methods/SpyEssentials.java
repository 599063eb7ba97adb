/*
 * Reports whether Essentials marks a player as vanished. It fetches the Essentials plugin and
 * casts it to its class on each call, so Essentials must be loaded. SpyModeCmd checks this before
 * calling. Both methods run the same check.
 */
package me.calneren.spymode.methods;

import com.earth2me.essentials.Essentials;

import me.calneren.spymode.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SpyEssentials {

	Main plugin;
	
	public SpyEssentials(Main main) {
		this.plugin = main;
	}

	public static boolean SpyOnVanished(Player p){
		Essentials ess = (Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials");

		if(ess.getUser(p).isVanished()){
			return true;
		}
		return false;
	}
	public static boolean SpyOffVanished(Player p){
		Essentials ess = (Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials");

		if(ess.getUser(p).isVanished()){
			return true;
		}
		return false;
	}
}

/*
 * Registers the plugin's command executors when the server enables it, logging enable and disable,
 * and holds shared chat strings using § colour codes.
 */
package me.calneren.spymode;

import me.calneren.spymode.commands.SpyModeCmd;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static String prefix = "§2SpyMode §8> ";
	public static String spyOnMsg = "§aSpy mode enabled.";
	public static String spyOffMsg = "§cSpy mode disabled.";

	@Override
	public void onEnable() {
		Bukkit.getLogger().info(getDescription().getName() + " enabled!");
		// Each of the three commands gets its own SpyModeCmd instance, each given this plugin.
		getCommand("spy").setExecutor(new SpyModeCmd(this));
		getCommand("spyon").setExecutor(new SpyModeCmd(this));
		getCommand("spyoff").setExecutor(new SpyModeCmd(this));
	}
	
	@Override
	public void onDisable() {
		Bukkit.getLogger().info(getDescription().getName() + " disabled!");

	}

}

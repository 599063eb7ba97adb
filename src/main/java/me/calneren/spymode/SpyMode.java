package me.calneren.spymode;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SpyMode extends JavaPlugin{

	@Override
	public void onEnable() {
		Bukkit.getLogger().info(getDescription().getName() + " enabled!");
		// Each command gets its own executor instance, and each name must be declared in the
		// plugin description for getCommand to find it.
		getCommand("spy").setExecutor(new SpyModeCommand(this));
		getCommand("spyon").setExecutor(new SpyModeCommand(this));
		getCommand("spyoff").setExecutor(new SpyModeCommand(this));
	}
	
	@Override
	public void onDisable() {
		Bukkit.getLogger().info(getDescription().getName() + " disabled!");

	}

}

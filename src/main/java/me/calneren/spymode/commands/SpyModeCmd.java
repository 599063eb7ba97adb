/*
 * Handles the /spy, /spyon and /spyoff commands for players who have the spymode.command
 * permission or are op. /spyon saves the player's position to the plugin config under
 * locations.<name> and switches them to spectator mode. If Essentials is loaded and the player is
 * not already vanished, it also runs the console vanish command. /spyoff works only from spectator
 * mode: it teleports the player back to the saved position, sets survival mode, and toggles vanish
 * again if Essentials reports the player vanished. A player must run setLocation before
 * getLocation, or no position is restored.
 */
package me.calneren.spymode.commands;

import me.calneren.spymode.Main;
import me.calneren.spymode.methods.SpyEssentials;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class SpyModeCmd implements CommandExecutor, Listener{

	Main plugin;

	public SpyModeCmd(Main main) {
		this.plugin = main;
	}
	/**
	 * This is looked up once, when the class is initialized. Every command then uses that same
	 * result, and a null value sends each command down the path without Essentials.
	 */
	private static Plugin essPlugin = Bukkit.getServer().getPluginManager().getPlugin("Essentials");
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get false, which Bukkit answers by showing the
		// command's usage text.
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player) sender;
		if(p.hasPermission("spymode.command") || p.isOp()) {
			if(cmd.getName().equalsIgnoreCase("spy") && args.length == 0) {
				p.sendMessage("§8§m===========§r §c§lSpyMode §8§m===========");
				p.sendMessage("§aPlugin for Admins and Mods of the server.");
				p.sendMessage("§a- /spyon §f-> Enable spy mode.");
				p.sendMessage("§a- /spyoff §f-> Disable spy mode.");
				p.sendMessage("§eDeveloped by: §6ExampleDev");
				p.sendMessage("§eVersion: §61.3");
				p.sendMessage("§8§m===============================");
				return true;
			}else if(cmd.getName().equalsIgnoreCase("spyon") && args.length == 0) {
				if(essPlugin == null) {
					setLocation(p);
					p.sendMessage(Main.prefix + Main.spyOnMsg);
					p.setGameMode(GameMode.SPECTATOR);
					return true;
				} else {
					// The vanish command toggles, so an already vanished player is not sent it;
					// sending it would make them visible.
					if(SpyEssentials.SpyOnVanished(p)){
						setLocation(p);
						p.sendMessage(Main.prefix + Main.spyOnMsg);
						p.setGameMode(GameMode.SPECTATOR);
						return true;
					} else {
						setLocation(p);
						p.sendMessage(Main.prefix + Main.spyOnMsg);
						p.setGameMode(GameMode.SPECTATOR);
						// Toggles Essentials vanish on for the player
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "vanish " + p.getName());
						return true;
					}
				}
			}else if(cmd.getName().equalsIgnoreCase("spyoff") && args.length == 0) {
				// If the player is not in spectator mode, the branch is skipped and the method
				// returns false.
				if (p.getGameMode().equals(GameMode.SPECTATOR)) {
					if(essPlugin == null) {
						getLocation(p);
						p.sendMessage(Main.prefix + Main.spyOffMsg);
						p.setGameMode(GameMode.SURVIVAL);
						return true;
					} else {
						// A vanished player is sent the same toggling command, which turns vanish
						// off.
						if(SpyEssentials.SpyOnVanished(p)){
							getLocation(p);
							p.sendMessage(Main.prefix + Main.spyOffMsg);
							p.setGameMode(GameMode.SURVIVAL);
							// Toggles Essentials vanish off again
							Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "vanish " + p.getName());
							return true;
						} else {
							getLocation(p);
							p.sendMessage(Main.prefix + Main.spyOffMsg);
							p.setGameMode(GameMode.SURVIVAL);
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Each call overwrites the player's previous entry and saves the config file. Yaw and pitch
	 * are stored as doubles so getLocation can read them back with getDouble.
	 */
	public void setLocation(Player p){
		plugin.getConfig().set("locations." + p.getName() + ".world", p.getLocation().getWorld().getName());
		plugin.getConfig().set("locations." + p.getName() + ".x", p.getLocation().getX());
		plugin.getConfig().set("locations." + p.getName() + ".y", p.getLocation().getY());
		plugin.getConfig().set("locations." + p.getName() + ".z", p.getLocation().getZ());
		plugin.getConfig().set("locations." + p.getName() + ".yaw", (double) p.getLocation().getYaw());
		plugin.getConfig().set("locations." + p.getName() + ".pitch", (double) p.getLocation().getPitch());
		plugin.saveConfig();
	}
	public void getLocation(Player p){
		String world = plugin.getConfig().getString("locations." + p.getName() + ".world");
		// With no saved world, the player stays where they are.
		if(world == null){
			return;
		}
		World w = Bukkit.getServer().getWorld(world);
		double x = plugin.getConfig().getDouble("locations." + p.getName() + ".x");
		double y = plugin.getConfig().getDouble("locations." + p.getName() + ".y");
		double z = plugin.getConfig().getDouble("locations." + p.getName() + ".z");
		// The stored doubles are narrowed back to float, the type Location expects for yaw and
		// pitch.
		float yaw = (float) plugin.getConfig().getDouble("locations." + p.getName() + ".yaw");
		float pitch = (float) plugin.getConfig().getDouble("locations." + p.getName() + ".pitch");
		plugin.saveConfig();
		p.teleport(new Location(w, x, y, z, yaw, pitch));
	}
}

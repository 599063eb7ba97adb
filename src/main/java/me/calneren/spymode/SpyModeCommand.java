/*
 * Runs the spy, spyon and spyoff commands for players who hold spymode.command or are op. spy with
 * no arguments prints a help box. spyon switches the player to spectator, vanishes them through
 * Essentials if they are not vanished yet, and grants two permission nodes. spyoff does the
 * reverse, but only for a player already in spectator mode. Permission changes are sent as console
 * commands to GroupManager if it is loaded, otherwise to PermissionsEx. Every path that does
 * nothing returns false, so Bukkit shows the command's usage text.
 */
package me.calneren.spymode;

import com.earth2me.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpyModeCommand implements CommandExecutor{
	
	Main plugin;
	
	/**
	 * Put in front of each status message; it has the same text as Main.prefix but is a separate
	 * copy.
	 */
	String prefix = "§2SpyMode §8> ";
	/**
	 * Set again from the plugin manager on every command, so it always points at the currently
	 * loaded Essentials instance.
	 */
	private Essentials ess;
	
	public SpyModeCommand(Main main) {
		plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Console and command blocks are rejected because the handler needs a Player to change
		// game mode and vanish state.
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player) sender;
		
		ess = (Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials");

		if(p.hasPermission("spymode.command") || p.isOp()){
			// Any other command name reaches the else branch, so spyon and spyoff are handled
			// there; spy with arguments falls through to return false.
			if(cmd.getName().equalsIgnoreCase("spy")){
				if(args.length == 0){
					p.sendMessage("§8§m===========§r §c§lSpyMode §8§m===========");
					p.sendMessage("§aPlugin for Admins and Mods of the server.");
					p.sendMessage("§a- /spyon §f-> Enable spy mode.");
					p.sendMessage("§a- /spyoff §f-> Disable spy mode.");
					p.sendMessage("§eDeveloped by: §6@ExampleDev");
					p.sendMessage("§eVersion: §61.0");
					p.sendMessage("§8§m===============================");
					return true;
				}
			}else{
				// GroupManager is checked first, so when both permission plugins are loaded only
				// the manuaddp/manudelp commands are sent.
				if(Bukkit.getServer().getPluginManager().getPlugin("GroupManager") != null){
					if(cmd.getName().equalsIgnoreCase("spyon")){
						if(args.length == 0){
							// Vanish is dispatched only when the player is not vanished yet, so a
							// player who was already vanished stays vanished.
							if(!ess.getUser(p).isVanished()){
								p.sendMessage(prefix + "§aSpy mode enabled.");
								p.setGameMode(GameMode.SPECTATOR);
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "vanish " + p.getName());
								// The nodes are granted through the console sender so the change
								// works whatever permissions the player has.
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manuaddp " + p.getName() + " multiverse.access.*");
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manuaddp " + p.getName() + " mv.bypass.gamemode.*");

								return true;
							}else{
								if(ess.getUser(p).isVanished()){
									p.sendMessage(prefix + "§aSpy mode enabled.");
									p.setGameMode(GameMode.SPECTATOR);
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manuaddp " + p.getName() + " multiverse.access.*");
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manuaddp " + p.getName() + " mv.bypass.gamemode.*");

									return true;
								}
							}
						}
					}else if(cmd.getName().equalsIgnoreCase("spyoff")){
						if(args.length == 0){
							// A player who is not in spectator mode gets false, and nothing is
							// changed; a successful spyoff always sets survival, whatever mode the
							// player had before spyon.
							if(p.getGameMode().equals(GameMode.SPECTATOR)){
								if(!ess.getUser(p).isVanished()){
									p.sendMessage(prefix + "§cSpy mode disabled.");
									p.setGameMode(GameMode.SURVIVAL);
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manudelp " + p.getName() + " multiverse.access.*");
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manudelp " + p.getName() + " mv.bypass.gamemode.*");

									return true;
								}else{
									// Vanish is dispatched here only while the player is still
									// vanished, so spyoff ends with the player visible.
									if(ess.getUser(p).isVanished()){
										p.sendMessage(prefix + "§cSpy mode disabled.");
										p.setGameMode(GameMode.SURVIVAL);
										Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "vanish " + p.getName());
										Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manudelp " + p.getName() + " multiverse.access.*");
										Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "manudelp " + p.getName() + " mv.bypass.gamemode.*");

										return true;
									}
								}
							}
						}
					}
				}else if(Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx") != null){
					if(cmd.getName().equalsIgnoreCase("spyon")){
						if(args.length == 0){
							if(!ess.getUser(p).isVanished()){
								p.sendMessage(prefix + "§aSpy mode enabled.");
								p.setGameMode(GameMode.SPECTATOR);
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "vanish " + p.getName());
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add multiverse.access.*");
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add mv.bypass.gamemode.*");
								return true;
							}else{
								if(ess.getUser(p).isVanished()){
									p.sendMessage(prefix + "§aSpy mode enabled.");
									p.setGameMode(GameMode.SPECTATOR);
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add multiverse.access.*");
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add mv.bypass.gamemode.*");
									return true;
								}
							}
						}
					}else if(cmd.getName().equalsIgnoreCase("spyoff")){
						if(args.length == 0){
							if(p.getGameMode().equals(GameMode.SPECTATOR)){
								if(!ess.getUser(p).isVanished()){
									p.sendMessage(prefix + "§cSpy mode disabled.");
									p.setGameMode(GameMode.SURVIVAL);
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " remove multiverse.access.*");
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " remove mv.bypass.gamemode.*");
									return true;
								}else{
									if(ess.getUser(p).isVanished()){
										p.sendMessage(prefix + "§cSpy mode disabled.");
										p.setGameMode(GameMode.SURVIVAL);
										Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "vanish " + p.getName());
										Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " remove multiverse.access.*");
										Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " remove mv.bypass.gamemode.*");
										return true;
									}
								}
							}
							
						}
					}
				}
			}
		}
		// Reached when no branch returned: no permission, unknown arguments, no permission plugin
		// loaded, or spyoff outside spectator mode.
		return false;
	}
	
	

}

// Stand-in for Bukkit's Player: a player on the stand-in server, who prints what happens to them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<>();
	private boolean op;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location location;
	public Player(String name, Location location){ this.name = name; this.location = location; }
	public String getName(){ return name; }
	public boolean isOp(){ return op; }
	public void setOp(boolean op){ this.op = op; }
	// No plug-in declares its permissions here, so only operators have them.
	public boolean hasPermission(String permission){ return op; }
	public void sendMessage(String message){ messages.add(message); System.out.println("[" + name + "] " + message); }
	/**
	 * Not in Bukkit's Player: the list of every message sent, in order, which the tests read.
	 */
	public List<String> getMessages(){ return messages; }
	public GameMode getGameMode(){ return gameMode; }
	public void setGameMode(GameMode mode){
		if(mode != gameMode) System.out.println(name + " is now in " + mode);
		gameMode = mode;
	}
	public Location getLocation(){ return location; }
	public boolean teleport(Location to){
		location = to;
		System.out.println(name + " is now at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ() + " " + to.getYaw() + " " + to.getPitch());
		return true;
	}
}

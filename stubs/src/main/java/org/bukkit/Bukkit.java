// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import java.util.logging.Logger;
import org.bukkit.command.CommandSender;

public final class Bukkit {
	private static Server server;
	public static void setServer(Server s){ server = s; }
	public static Server getServer(){ return server; }
	public static Logger getLogger(){ return server.getLogger(); }
	public static CommandSender getConsoleSender(){ return server.getConsoleSender(); }
}

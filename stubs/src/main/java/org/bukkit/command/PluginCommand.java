// Stand-in for Bukkit's PluginCommand: a command that a plug-in's plugin.yml declares, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	public PluginCommand(String name){ super(name); }
	public void setExecutor(CommandExecutor executor){ this.executor = executor; }
	// A false return, or no executor, shows the sender the default usage /<command>.
	public boolean execute(CommandSender sender, String label, String[] args){
		if(executor != null && executor.onCommand(sender, this, label, args)) return true;
		sender.sendMessage("/" + label);
		return false;
	}
}

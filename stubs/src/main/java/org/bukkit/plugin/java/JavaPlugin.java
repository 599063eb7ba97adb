// Stand-in for Bukkit's JavaPlugin: a plug-in's main class, with its commands and its plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;
	public final void init(PluginDescriptionFile description){
		this.description = description;
		for(String name : description.getCommands().keySet()) commands.put(name, new PluginCommand(name));
	}
	public void onEnable(){}
	public void onDisable(){}
	public PluginDescriptionFile getDescription(){ return description; }
	public PluginCommand getCommand(String name){ return commands.get(name); }
	public FileConfiguration getConfig(){
		// Unlike Bukkit, no defaults are read from a config.yml bundled in the plug-in, so a
		// missing file gives an empty configuration.
		if(config == null) config = FileConfiguration.load(configFile());
		return config;
	}
	public void saveConfig(){ getConfig().save(configFile()); }
	private File configFile(){ return new File("plugins/" + description.getName(), "config.yml"); }
}

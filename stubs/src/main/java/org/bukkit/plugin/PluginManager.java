// Stand-in for Bukkit's PluginManager: loads plug-ins from jars or class folders by their own plugin.yml.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	public Plugin getPlugin(String name){ return plugins.get(name); }
	public Collection<JavaPlugin> getPlugins(){ return plugins.values(); }
	public Plugin loadPlugin(File file) throws Exception {
		// A class folder loads as well as a jar, while Bukkit's Java plug-in loader takes only
		// .jar files.
		URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){ description = new PluginDescriptionFile(in); }
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugins.put(description.getName(), plugin);
		return plugin;
	}
	public void enablePlugins(){ plugins.values().forEach(JavaPlugin::onEnable); }
	public void disablePlugins(){ plugins.values().forEach(JavaPlugin::onDisable); }
}

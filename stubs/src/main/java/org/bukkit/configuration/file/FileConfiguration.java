// Stand-in for Bukkit's FileConfiguration: values on dotted paths, read from and saved to YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root;
	private FileConfiguration(Map<String, Object> root){ this.root = root == null ? new LinkedHashMap<>() : root; }
	public static FileConfiguration load(File file){
		if(!file.exists()) return new FileConfiguration(null);
		// A read error throws here, where Bukkit's YAML loading logs it and gives an empty
		// configuration.
		try(Reader in = Files.newBufferedReader(file.toPath())){ return new FileConfiguration(new Yaml().load(in)); }
		catch(IOException e){ throw new UncheckedIOException(e); }
	}
	public void save(File file){
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath())){ new Yaml(options).dump(root, out); }
		catch(IOException e){ throw new UncheckedIOException(e); }
	}
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		// A null value is stored as a null entry, while Bukkit removes the key.
		map.put(keys[keys.length - 1], value);
	}
	private Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
	public String getString(String path){ Object value = get(path); return value == null ? null : value.toString(); }
	public double getDouble(String path){ return get(path) instanceof Number n ? n.doubleValue() : 0; }
}

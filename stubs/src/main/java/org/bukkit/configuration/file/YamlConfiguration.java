package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Stand-in for Bukkit's YamlConfiguration, read and written with SnakeYAML. Item stacks are stored
 * as maps marked "==: org.bukkit.inventory.ItemStack" and rebuilt on load.
 */
public class YamlConfiguration extends FileConfiguration {

	private static final String ITEM = "org.bukkit.inventory.ItemStack";

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		Map<String, Object> plain = toPlain(this);
		return plain.isEmpty() ? "" : new Yaml(options).dump(plain);
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object data;
		try {
			data = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException("Invalid YAML", e);
		}
		if (data != null && !(data instanceof Map))
			throw new InvalidConfigurationException("Top level is not a map", null);
		map.clear();
		if (data != null)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet())
				set(String.valueOf(e.getKey()), fromPlain(e.getValue()));
	}

	private static Map<String, Object> toPlain(ConfigurationSection section) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false))
			out.put(key, toPlain(section.get(key)));
		return out;
	}

	private static Object toPlain(Object value) {
		if (value instanceof ConfigurationSection)
			return toPlain((ConfigurationSection) value);
		// Only item stacks are turned into maps here, while Bukkit's YamlConfiguration writes any
		// ConfigurationSerializable value this way.
		if (value instanceof ItemStack)
			return ((ItemStack) value).serialize();
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) value)
				list.add(toPlain(o));
			return list;
		}
		return value;
	}

	/** Rebuilds item stacks (maps marked "==") at any depth; other maps become sections when set. */
	private static Object fromPlain(Object value) {
		if (value instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				m.put(String.valueOf(e.getKey()), fromPlain(e.getValue()));
			// Only the item stack marker is rebuilt here, while Bukkit's YamlConfiguration
			// rebuilds any registered ConfigurationSerializable class named under "==".
			return ITEM.equals(m.get("==")) ? ItemStack.deserialize(m) : m;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) value)
				list.add(fromPlain(o));
			return list;
		}
		return value;
	}

	/** Reads the file; a missing file gives an empty configuration, a broken one is reported and left empty. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
			// a file not written yet reads as empty
		} catch (Exception e) {
			// The failure goes to standard output here, whereas Bukkit logs it at SEVERE level
			// through the server logger.
			System.out.println("[server] Cannot load " + file);
			e.printStackTrace(System.out);
		}
		return config;
	}
}

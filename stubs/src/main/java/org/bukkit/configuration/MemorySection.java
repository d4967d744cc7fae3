package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's MemorySection: a section held in memory as an ordered map. */
public class MemorySection implements ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final String name;

	protected MemorySection() { this(""); }
	protected MemorySection(String name) { this.name = name; }
	public String getName() { return name; }

	/** The direct values, sections included, in insertion order. */
	public Map<String, Object> getValues() { return new LinkedHashMap<String, Object>(map); }

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection)
				for (String sub : ((ConfigurationSection) e.getValue()).getKeys(true))
					keys.add(e.getKey() + "." + sub);
		}
		return keys;
	}

	public boolean contains(String path) { return get(path) != null; }
	public boolean isSet(String path) { return get(path) != null; }

	/**
	 * In Bukkit an empty path returns the section itself. Here it is looked up as an ordinary key,
	 * which gives null unless such a key was set.
	 */
	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0)
			return map.get(path);
		Object child = map.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String key = path.substring(0, dot);
			Object child = map.get(key);
			if (!(child instanceof ConfigurationSection)) {
				if (value == null)
					return;
				child = new MemorySection(key);
				map.put(key, child);
			}
			((ConfigurationSection) child).set(path.substring(dot + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else if (value instanceof Map) {
			MemorySection section = new MemorySection(path);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				section.set(String.valueOf(e.getKey()), e.getValue());
			map.put(path, section);
		} else {
			map.put(path, value);
		}
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null || v instanceof ConfigurationSection ? null : v.toString();
	}

	public int getInt(String path) { return (int) getDouble(path); }

	/** Numbers and numeric strings; anything else reads 0. */
	public double getDouble(String path) {
		// Bukkit's getDouble and getInt read only Number values and give 0 for a string. This stub
		// also parses numeric strings, and getInt truncates the parsed value, so "3.9" reads 3.
		Object v = get(path);
		if (v instanceof Number)
			return ((Number) v).doubleValue();
		try {
			return v instanceof String ? Double.parseDouble((String) v) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String path) {
		Object v = get(path);
		return v instanceof Boolean && (Boolean) v;
	}

	public List<?> getList(String path) {
		Object v = get(path);
		return v instanceof List ? (List<?>) v : null;
	}

	/** A new list of the string, number and boolean elements as text; empty if the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null)
			for (Object o : list)
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character)
					result.add(String.valueOf(o));
		return result;
	}

	public ItemStack getItemStack(String path) {
		Object v = get(path);
		return v instanceof ItemStack ? (ItemStack) v : null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
	}

	public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
		return getConfigurationSection(path);
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "[" + name + "]" + map; }
}

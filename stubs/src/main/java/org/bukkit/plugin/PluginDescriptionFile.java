package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** Stand-in for Bukkit's PluginDescriptionFile: the plugin.yml (name, main, version, commands, dependencies). */
public final class PluginDescriptionFile {

	private final String name;
	private final String main;
	private final String version;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();
	private final List<String> depend;
	private final List<String> softDepend;

	public PluginDescriptionFile(InputStream stream) {
		Object data = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		if (!(data instanceof Map))
			throw new IllegalArgumentException("plugin.yml is not a map");
		Map<?, ?> map = (Map<?, ?>) data;
		// Bukkit throws the checked InvalidDescriptionException for these and other problems, such
		// as a name with spaces.
		if (map.get("name") == null || map.get("main") == null)
			throw new IllegalArgumentException("plugin.yml needs name and main");
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		// A missing version becomes the text "null" here, while Bukkit rejects it.
		version = String.valueOf(map.get("version"));
		depend = list(map.get("depend"));
		softDepend = list(map.get("softdepend"));
		if (map.get("commands") instanceof Map)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
				Map<String, Object> props = new LinkedHashMap<String, Object>();
				if (e.getValue() instanceof Map)
					for (Map.Entry<?, ?> p : ((Map<?, ?>) e.getValue()).entrySet())
						props.put(String.valueOf(p.getKey()), p.getValue());
				commands.put(String.valueOf(e.getKey()), props);
			}
	}

	private static List<String> list(Object value) {
		List<String> out = new ArrayList<String>();
		if (value instanceof List)
			for (Object o : (List<?>) value)
				out.add(String.valueOf(o));
		else if (value != null)
			out.add(String.valueOf(value));
		return out;
	}

	public String getName() { return name; }
	public String getMain() { return main; }
	public String getVersion() { return version; }
	public String getFullName() { return name + " v" + version; }
	public List<String> getDepend() { return depend; }
	public List<String> getSoftDepend() { return softDepend; }

	/** Command name to its properties (description, usage, aliases). */
	public Map<String, Map<String, Object>> getCommands() { return commands; }
}

package toml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import com.moandjiezana.toml.TomlWriter;

/** Stand-in for the TOML class the plugin's config code uses; the work is done by toml4j. */
public final class Toml {

	private Toml() {
	}

	/** The TOML text as a map; tables are nested HashMaps. */
	public static Map<String, Object> read(String toml) { return copy(new com.moandjiezana.toml.Toml().read(toml).toMap()); }

	@SuppressWarnings("unchecked")
	private static HashMap<String, Object> copy(Map<String, Object> map) {
		HashMap<String, Object> out = new HashMap<String, Object>();
		for (Map.Entry<String, Object> e : map.entrySet())
			out.put(e.getKey(), e.getValue() instanceof Map ? copy((Map<String, Object>) e.getValue()) : e.getValue());
		return out;
	}

	public static String writeToString(Map<String, ?> map) throws IOException {
		StringWriter out = new StringWriter();
		new TomlWriter().write(map, out);
		return out.toString();
	}
}

/*
 * Config tree whose nodes are TomlSection instances, converted to and from TOML text with the
 * toml4j Toml and TomlWriter classes. loadString parses text into a map and passes it to loadMap,
 * which replaces this section's contents and turns nested maps into child groups recursively.
 * toTomlString writes a copy of the tree rather than the tree itself.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TomlSection extends ConfigTree {

	public TomlSection() {
		// The root section has an empty key.
		super("");
	}

	public TomlSection(String key) {
		super(key);
	}

	@Override
	protected ConfigTree createChild(String key) {
		return new TomlSection(key);
	}

	@Override
	protected boolean isValidChild(ConfigTree config) {
		// Accepting only TomlSection children is what lets loadMap cast created groups back to
		// TomlSection.
		return config instanceof TomlSection;
	}

	public String toTomlString() {
		try {
			StringWriter out = new StringWriter();
			new TomlWriter().write(copy(), out);
			return out.toString();
		} catch (IOException e) {
			// A write failure prints the stack trace and falls through to return an empty string.
			e.printStackTrace();
		}
		return "";
	}

	@SuppressWarnings("unchecked")
	public void loadString(String toml) {
		loadMap((HashMap<String, Object>) new Toml().read(toml).toMap());
	}

	/**
	 * clear() runs before the empty check, so it runs even for an empty map.
	 */
	@SuppressWarnings("unchecked")
	public void loadMap(HashMap<String, Object> data) {
		clear();
		Set<Map.Entry<String, Object>> entries;
		if ((entries = data.entrySet()).isEmpty()) {
			return;
		}
		for (Map.Entry<String, Object> entry : entries) {
			Object value = entry.getValue();
			// Nested maps become child sections. The cast relies on createChild(String) creating TomlSection
			// instances.
			if (value instanceof HashMap<?, ?>) {
				TomlSection local = (TomlSection) createGroup(entry.getKey());
				// Recursion clears and fills the child the same way, so nesting depth follows the
				// input map.
				local.loadMap((HashMap<String, Object>) value);
				continue;
			}
			set(entry.getKey(), value);
		}
	}

}
